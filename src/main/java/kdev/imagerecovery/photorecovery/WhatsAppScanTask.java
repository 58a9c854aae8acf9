/*
 * Collects files from another saved document tree in the background and posts them to a Handler as
 * what = 4000, with a running progress count as what = 3000. On Android 10 and later,
 * scanDocuments walks the whole tree stored as WhatsUri. It keeps every file whose Uri text lacks
 * the listed audio, webp and .nomedia markers, without checking MIME types. Earlier versions count
 * entries and then walk all of external storage, keeping files whose image bounds decode.
 */
package kdev.imagerecovery.photorecovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;

public class WhatsAppScanTask extends AsyncTask<String, Integer, ArrayList<SelectedPhoto>> {

    private final String TAG = WhatsAppScanTask.class.getName();

    /**
     * Shared progress counter, incremented after each entry is posted.
     */
    int processed;
    int total;

    private Context context;
    private Handler handler;
    private ArrayList<SelectedPhoto> results;

    public WhatsAppScanTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        results = new ArrayList<>();
    }

    /**
     * Recursively adds each entry to total. A null listing ends that level through the catch.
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

    /**
     * Same depth-first walk as in MediaScanTask, with no halfway stop. Directories are posted as
     * progress too.
     */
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

                    // Sizes of -1 mean decodeFile could not read the file as an image.
                    if (o.outWidth != -1 && o.outHeight != -1) {

                        results.add(new SelectedPhoto(files[i].getPath(), false));

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recurses into every subfolder. An exception inside a subfolder is caught and printed within
     * that call, so the parent goes on with its next entry.
     */
    public void scanDocuments(DocumentFile[] documentFiles){

        try {

            for (DocumentFile filedoc : documentFiles) {

                Log.d(TAG, "File: " + filedoc.getUri() + "\n");

                publishProgress(processed++);

                if (filedoc.isDirectory()) {

                    DocumentFile[] df = filedoc.listFiles();
                    scanDocuments(df);

                } else {

                    Log.d(TAG, "File: " + filedoc.getUri() + "\n");
                    // Matches substrings anywhere in the Uri text, so a file whose path contains
                    // mp3, for example, is left out too. Any other file type passes.
                    if(filedoc.getUri() != null && !filedoc.getUri().toString().contains("opus") && !filedoc.getUri().toString().contains("mp3") && !filedoc.getUri().toString().contains("m4a") && !filedoc.getUri().toString().contains(".webp") && !filedoc.getUri().toString().contains(".nomedia")){
                        results.add(new SelectedPhoto(filedoc.getUri(), false, null));
                    }

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected ArrayList<SelectedPhoto> doInBackground(String... strings) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            try {

                SharedPreferences filePref = context.getSharedPreferences("SafPref", Context.MODE_PRIVATE);
                // If no WhatsUri value is stored or the tree cannot be read, this throws, the
                // exception is swallowed and an empty list is returned.
                Uri parseURI = Uri.parse(filePref.getString("WhatsUri", null));

                Log.d(TAG, "FilePef: " + parseURI + "\n");

                DocumentFile pdir = DocumentFile.fromTreeUri(context, parseURI);

                scanDocuments(pdir.listFiles());

            } catch (Exception e) {
            }

        } else {

            // Below Q the walk starts at the external storage root, not inside any particular
            // folder.
            String root_sd = Environment.getExternalStorageDirectory().getAbsolutePath();
            DebugLog.log(TAG, "root = " + root_sd);

            countFiles(listFiles(root_sd));

            File[] files = listFiles(root_sd);

            scanFiles(files);
        }

        return results;
    }

    public File[] listFiles(String path) {

        File directory = new File(path);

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
            // Uses the same what codes, 4000 and 3000, as PhotoSearchTask.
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
