/*
 * Sends debug-level messages to Logcat while the enabled flag is true.
 */
package kdev.imagerecovery.photorecovery;

import android.util.Log;

public class DebugLog {

    private static boolean enabled = true;

    public static void log(String tag, String msg) {

        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
