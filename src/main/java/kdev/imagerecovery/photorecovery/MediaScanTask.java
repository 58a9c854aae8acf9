/*
 * Searches storage for images in the background and hands the list to a Handler. On Android 10 and
 * later it reads a document tree whose Uri was saved in preferences, taking images from its direct
 * subfolders. It then adds every image row of the shared MediaStore Files collection. Earlier
 * versions walk the whole external storage directory with scanFiles and keep files whose image
 * header decodes. Every entry examined raises the shared progress counter, posted as what = 3000,
 * and the result list is posted as what = 1000 at the end.
 */
package kdev.imagerecovery.photorecovery;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class MediaScanTask extends AsyncTask<String, Integer, ArrayList<SelectedPhoto>> {

    private final String TAG = MediaScanTask.class.getName();

    private Context context;
    private Handler handler;
    /**
     * Filled on the worker thread and returned as is from doInBackground, so the same list object
     * reaches the handler.
     */
    private ArrayList<SelectedPhoto> results;
    private ProgressDialog progressDialog;
    private final static Pattern SLASH = Pattern.compile("/");

    /**
     * Running count of entries examined across all branches, not a percentage. The progress
     * messages carry this value.
     */
    int progress = 0;

    public MediaScanTask(Context context, Handler handler) {

        this.context = context;
        this.handler = handler;

        results = new ArrayList<>();
    }

    /**
     * Walks directories depth first. A null array from listFiles ends that call through the
     * catch, and the enclosing level carries on.
     */
    public void scanFiles(File[] files) {

        try {

            for (int i = 0; i < files.length; i++) {

                // Posted before the type check, so folders count toward progress as well as files.
                publishProgress(progress++);

                if (files[i].isDirectory()) {

                    File[] f = listFiles(files[i].getPath());
                    scanFiles(f);

                } else {

                    // Only decode the bounds to check whether the file is an image
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(files[i].getPath(), o);
                    // decodeFile sets both sizes to -1 when it cannot decode the file, so only
                    // readable images are added, by path.
                    if (o.outWidth != -1 && o.outHeight != -1) {

                        results.add(new SelectedPhoto(files[i].getPath(), false));

                    }
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected ArrayList<SelectedPhoto> doInBackground(String... strings) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            try {

                // Everything below shares one try. If no PicsUri value is stored, or the tree
                // cannot be read, the code throws before the MediaStore query and results stay
                // empty.
                SharedPreferences filePref = context.getSharedPreferences("SafPref", Context.MODE_PRIVATE);
                Uri parseURI = Uri.parse(filePref.getString("PicsUri", null));

                DocumentFile pdir= DocumentFile.fromTreeUri(context, parseURI);
                DocumentFile[] pFiledoc = pdir.listFiles();

                Log.d(TAG, pFiledoc.toString());

                // Only files one folder below the tree root are read, and only images are added.
                for (DocumentFile filedoc : pFiledoc) {

                    Log.d(TAG, "Filedoc: "+filedoc.getUri()+"\n");
                    if (filedoc.isDirectory()) {
                        for (DocumentFile child : filedoc.listFiles()) {
                            publishProgress(progress++);
                            Log.d(TAG, "Filedoc: "+child.getUri()+"\n");
                            String mimeType = child.getType();
                            // A substring test on the provider's MIME type accepts any type
                            // containing image, such as image/jpeg.
                            if (mimeType != null && mimeType.contains("image")) {
                                results.add(new SelectedPhoto(child.getUri(), false, null));
                            }

                        }
                    }
                }

                // Each row's _ID is appended to this collection Uri, which gives the content Uri
                // form that SelectedPhoto takes on Q and later.
                Uri collection = MediaStore.Files.getContentUri("external");

                String[] projection = new String[] {MediaStore.Files.FileColumns._ID};

                // Queries every row of the external Files collection. Only rows whose MIME type
                // contains "image" are kept.
                Cursor cursor  = context.getContentResolver().query(
                        collection, projection, null, null, null);
                if (cursor != null) {

                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);

                    while (cursor.moveToNext()) {

                        publishProgress(progress++);

                        long id = cursor.getLong(columnIndex);
                        Uri uri = ContentUris.withAppendedId(collection, id);

                        // One resolver lookup runs per row, so the cost grows with the number of
                        // rows in the collection.
                        String mimeType = context.getContentResolver().getType(uri);

                        if(mimeType != null && mimeType.contains("image")) {

                            results.add(new SelectedPhoto(uri, false, null));

                        }
                    }

                    cursor.close();

                }

            }catch (Exception e){

                e.printStackTrace();

            }

        }else {

            // Below Q the whole external storage root is walked recursively, starting here.
            String root_sd = Environment.getExternalStorageDirectory().getAbsolutePath();
            DebugLog.log(TAG, "root = " + root_sd);

            File[] files = listFiles(root_sd);

            scanFiles(files);

        }

        return results;
    }

    /**
     * Returns null when path is not a directory, and File.listFiles itself may also return null.
     */
    public File[] listFiles(String path) {

        File directory = new File(path);

        if(!directory.isDirectory())
        {
            return null;
        }
        else
        {
            return directory.listFiles();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<SelectedPhoto> result) {

        if (progressDialog != null) {

            progressDialog.cancel();
            progressDialog = null;

        }

        if (handler != null) {

            // Message.obtain reuses a pooled message. obj carries the same list that
            // doInBackground returned.
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = result;
            handler.sendMessage(message);

        }

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        if (handler != null) {

            Message message = Message.obtain();
            message.what = 3000;
            // Runs on the main thread for each publishProgress call and forwards only the first
            // value.
            message.obj = values[0];
            handler.sendMessage(message);

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
