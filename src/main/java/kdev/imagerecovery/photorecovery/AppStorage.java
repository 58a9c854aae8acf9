/*
 * Gives two locations, both named RecovAllPics, for recovered photos: one under shared external
 * storage and one in the app's external files area.
 */
package kdev.imagerecovery.photorecovery;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppStorage {

    public static final String recoveryPath = Environment.getExternalStorageDirectory() + File.separator + "RecovAllPics";


    public static File getRecoveryDir(Context context) {

        return context.getExternalFilesDir("RecovAllPics");
    }


}
