/*
 * Declares the result-handling and release hooks that MainActivity calls from onActivityResult and
 * onDestroy.
 */
package kdev.imagerecovery.photorecovery;

import android.content.Intent;

public class ResultCallback {

    public boolean handleResult(int requestCode, int resultCode, Intent resultData) {
        throw null;
    }

    public void release() {
        throw null;
    }
}
