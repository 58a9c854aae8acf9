/*
 * Searches for images in the background and stops early at about half of what it counts. It posts
 * the result to a Handler as what = 4000 and progress as what = 3000. Below Android 10 it first
 * counts every entry under external storage into total, then walks the same tree, keeping
 * decodable images until processed reaches half that count. On Android 10 and later it reads the
 * document tree saved as PicsUri and then the MediaStore Files collection. Each of these loops has
 * its own halfway test on the shared processed counter.
 */
package kdev.imagerecovery.photorecovery;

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

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;

public class PhotoSearchTask extends AsyncTask<String, Integer, ArrayList<SelectedPhoto>> {

    private final String TAG = PhotoSearchTask.class.getName();

    /**
     * Shared by both branches and every loop. It is incremented after each publishProgress call,
     * so it equals the number of entries seen so far.
     */
    int processed;
    /**
     * Filled by countFiles, and only on the path below Q.
     */
    int total;
    /**
     * Child count of the last directory whose Uri contains thumbnail. It stays 0 if no such
     * directory is found.
     */
    int thumbnailTotal = 0;

    private Context context;
    private Handler handler;
    private ArrayList<SelectedPhoto> results;

    public PhotoSearchTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        results = new ArrayList<>();
    }

    /**
     * Adds every file and folder at and below this level to the total field rather than to a
     * local. A root with two folders of three files each gives 8. A null array ends that level
     * through the catch.
     */
    public int countFiles(File[] files) {

        try {
            for (int i = 0; i < files.length; i++) {
                total++;
                if (files[i].isDirectory()) {
                    File[] f = listFiles(files[i].getPath());
                    countFiles(f);
                }
            }
        } catch (Exception e) {
        }
        return total;
    }

    public void scanFiles(File[] files) {

        try {

            for (int i = 0; i < files.length; i++) {

                publishProgress(processed++);

                if (files[i].isDirectory()) {

                    File[] f = listFiles(files[i].getPath());
                    scanFiles(f);

                } else {

                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(files[i].getPath(), o);

                    if (o.outWidth != -1 && o.outHeight != -1) {

                        results.add(new SelectedPhoto(files[i].getPath(), false));

                    }
                }
                // Stops once half of the counted entries have been processed
                if (processed == total / 2) {
                    // Integer halving applies, so a total of 7 stops at 3. The return ends only
                    // the current level of the recursion.
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected ArrayList<SelectedPhoto> doInBackground(String... strings) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            try {

                // All the Q work shares one try, so a missing PicsUri or any provider error skips
                // both the document step and the MediaStore step.
                SharedPreferences filePref = context.getSharedPreferences("SafPref", Context.MODE_PRIVATE);
                Uri parseURI = Uri.parse(filePref.getString("PicsUri", null));

                Log.d(TAG, "FilePef: " + parseURI + "\n");

                DocumentFile pdir = DocumentFile.fromTreeUri(context, parseURI);
                DocumentFile[] pFiledoc = pdir.listFiles();

                for (DocumentFile filedoc : pFiledoc) {

                    if (filedoc.isDirectory()) {
                        // Sets the halfway mark from this folder's child count. A folder listed
                        // earlier is tested against the mark set before it, which starts at 0.
                        if (filedoc.getUri().toString().contains("thumbnail")) {
                            thumbnailTotal = filedoc.listFiles().length;
                        }
                        for (DocumentFile child : filedoc.listFiles()) {

                            publishProgress(processed++);

                            Log.d(TAG, "Filedoc: " + child.getUri() + "\n");
                            String mimeType = child.getType();
                            if (mimeType != null && mimeType.contains("image")) {
                                results.add(new SelectedPhoto(child.getUri(), false, null));
                            }

                            // Compares the running processed count, not this folder's index. With
                            // thumbnailTotal 0, processed is at least 1 here, so the loop never
                            // breaks. With 40 children and processed starting at 0, it breaks
                            // after the 20th child.
                            if (processed == thumbnailTotal / 2) {
                                break;
                            }

                        }
                    }
                }

                Uri collection = MediaStore.Files.getContentUri("external");

                String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.RELATIVE_PATH, MediaStore.Files.FileColumns.DATA};

                Cursor cursor = context.getContentResolver().query(
                        collection, projection, null, null, null);
                if (cursor != null) {

                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);

                    while (cursor.moveToNext()) {

                        publishProgress(processed++);

                        long id = cursor.getLong(columnIndex);
                        Uri uri = ContentUris.withAppendedId(collection, id);

                        String mimeType = context.getContentResolver().getType(uri);

                        if (mimeType != null && mimeType.contains("image")) {

                            results.add(new SelectedPhoto(uri, false, null));

                        }

                        // processed already includes the entries from the document loop. With 100
                        // rows and processed starting at 10, the loop breaks when processed
                        // reaches 50, after 40 rows.
                        if (processed == cursor.getCount() / 2) {
                            break;
                        }

                    }

                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            String root_sd = Environment.getExternalStorageDirectory().getAbsolutePath();
            DebugLog.log(TAG, "root = " + root_sd);

            // Counting must finish first because scanFiles reads total for its halfway test. The
            // root is then listed again for the walk.
            countFiles(listFiles(root_sd));

            File[] files = listFiles(root_sd);

            scanFiles(files);
        }

        return results;
    }

    public File[] listFiles(String path) {

        File directory = new File(path);

        // Returns null for a path that is not a folder. The catch in countFiles and scanFiles
        // deals with that null.
        if (directory.isDirectory()) {
            return directory.listFiles();
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<SelectedPhoto> result) {


        if (handler != null) {

            Message message = Message.obtain();
            // The result list goes out as what = 4000, not the 1000 used by MediaScanTask.
            message.what = 4000;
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
            message.obj = values[0];
            handler.sendMessage(message);

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
