/*
 * Saves the chosen photos into a recovery folder in the background behind a modal progress dialog,
 * then tells a Handler it is done with what = 2000. On Android 10 and later, each photo is read
 * through its content Uri, decoded and re-encoded as JPEG into the app's external files folder.
 * Earlier versions copy the file's bytes into the shared RecovAllPics folder and ask the media
 * scanner to index the copy. Decode and copy failures are logged per photo, and the loop moves on
 * to the next one.
 */
package kdev.imagerecovery.photorecovery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kdev.restoredelete.photos.R;

public class PhotoSaveTask extends AsyncTask<String, String, String> {

    private Context context;
    private Handler handler;
    private ProgressDialog progressDialog;
    private ArrayList<SelectedPhoto> photos;

    public PhotoSaveTask(Context context, ArrayList<SelectedPhoto> photos, Handler handler){

        this.context = context;
        this.handler = handler;
        this.photos = photos;

    }

    /**
     * ImageDecoder needs API 28, and the caller reaches this only on Q or later. Quality 100 is
     * the highest JPEG setting, and the name comes from createFileName.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void savePhotoFromUri(Uri uri, String fileName){

        try {

            ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
            // The full image is decoded into memory before it is compressed.
            Bitmap bitmap = ImageDecoder.decodeBitmap(source);

            String path = AppStorage.getRecoveryDir(context) + "/" + fileName;

            try (FileOutputStream outputStream = new FileOutputStream(path)) {

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            }

        }catch (Exception e){

            Log.e("SavePhotoUri", e.toString());

        }

    }

    /**
     * Both streams are closed by try-with-resources even if the transfer throws. Opening the
     * output creates or truncates the destination.
     */
    public void copyFile(File src, File dst) throws IOException
    {
        try (FileInputStream inputStream = new FileInputStream(src);
             FileOutputStream outputStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }

    @Override
    protected String doInBackground(String... strings) {

        // Index i is passed to createFileName so that photos saved within the same second get
        // distinct names.
        for(int i = 0; i < photos.size(); ++i){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                savePhotoFromUri(photos.get(i).getUri(), createFileName(i));

            }else {

                File oldfile = new File(photos.get(i).getPath());

                File recoveryDir = new File(AppStorage.recoveryPath);
                File newfile = new File(AppStorage.recoveryPath + File.separator + createFileName(i));

                try {
                    // mkdirs creates RecovAllPics and any missing parents. If the folder already
                    // exists, it just returns false.
                    if (!newfile.exists()) {

                        recoveryDir.mkdirs();

                    }
                    copyFile(oldfile, newfile);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        // The media scanner is asked twice to index the new copy: once by
                        // broadcast and once through MediaScanNotifier.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(newfile);
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);
                    }

                    new MediaScanNotifier(context, newfile);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Joins the current time, to the second, with the index and no separator. For example, index 3
     * gives the formatted stamp followed by 3.png.
     */
    public String createFileName(int number) {

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.KOREA);
        String fileName = format.format(date) + number + ".png";

        return fileName;
    }

    @Override
    protected void onPostExecute(String s) {

        if (progressDialog != null) {

            progressDialog.cancel();
            progressDialog = null;

        }

        if (handler != null) {

            Message message = Message.obtain();
            // obj is always null here because doInBackground returns null.
            message.what = 2000;
            message.obj = s;
            handler.sendMessage(message);
        }

        super.onPostExecute(s);

    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        // The dialog cannot be cancelled by the user, so it stays until onPostExecute cancels it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.photo_restoring));
        progressDialog.show();

    }

}
