/*
 * Plays the device around the app under Robolectric. phone() runs first in each test: it resets
 * storage and Glide, registers the stub document and media providers, and holds AsyncTasks on the
 * shared tasks executor. The other helpers write files under the fake external storage and build
 * the folder picker's result. settle() then drains the held background work and the main-looper
 * messages in turn, so a test sees the end state of a scan or load.
 */
package kdev.imagerecovery.photorecovery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import hoststubs.ExternalStorageDocumentsProvider;
import hoststubs.MediaFilesProvider;

/** What a phone gives the app and a user does outside it: providers, grants, photos on storage. */
final class Host {

    /**
     * Static, so it outlives each test; AsyncTasks queue here and run only when settle() calls
     * runAll.
     */
    static final PausedExecutorService tasks = new PausedExecutorService();

    /** Registers the host providers and holds AsyncTasks. */
    static void phone(Application app) throws IOException {
        // Native graphics look up their JNI classes on first use, and two threads doing that at
        // once (Glide's decoders) abort the JVM: the test thread does it first.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        }
        // A previous test's Glide loads may still read storage, and so fix its old folder as the
        // storage folder: end them, then let this test's folder be made anew.
        Glide.tearDown();
        ShadowEnvironment.reset();
        Robolectric.setupContentProvider(ExternalStorageDocumentsProvider.class, ExternalStorageDocumentsProvider.AUTHORITY);
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaFilesProvider.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // No feed is served unless a test serves one: nothing listens on port 9 here.
        app.getSharedPreferences("managerating", 0).edit().putString("feedUrl", "http://127.0.0.1:9/").commit();
    }

    static void grantStorage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The folder picker's answer for a folder of primary storage, e.g. "Pictures". */
    static Intent pickedTree(String folder) {
        // For example, "Pictures" gives a tree URI whose document id "primary:Pictures" is encoded
        // as "primary%3APictures". The flags let the receiver keep a persistable read grant.
        return new Intent().setData(Uri.parse("content://" + ExternalStorageDocumentsProvider.AUTHORITY
                + "/tree/" + Uri.encode("primary:" + folder)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    static File storage(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing parent folders so callers can write nested paths like
        // "Pictures/Camera/a.jpg" in one step; the file itself is not created here.
        file.getParentFile().mkdirs();
        return file;
    }

    /** Writes a real JPEG photo (in NATIVE graphics mode). */
    static File photo(String path) throws IOException {
        return photo(storage(path));
    }

    static File photo(File file) throws IOException {
        // 8 by 6 pixels, the size MainActivityTest reads back from recovered copies.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File file(String path, String text) throws IOException {
        File file = storage(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Gives a file with the given name and text content; it does not decode as an image.
            out.write(text.getBytes());
        }
        return file;
    }

    /** Runs the held background work and what it posts to the main thread. */
    static void settle() {
        // Five rounds let work that posts a callback, which then queues more work, still finish; a
        // chain deeper than five rounds is left pending.
        for (int i = 0; i < 5; i++) {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** How many messages wait on the main thread to run a callback that owner declares. */
    static int pending(Class<?> owner) {
        int[] count = {0};
        // Looper.dump prints one line per queued message. A line naming a callback of owner's
        // inner or anonymous classes ("Owner$...") counts once. The one-element array lets the
        // lambda add to the count.
        Looper.getMainLooper().dump(line -> count[0] += line.contains("callback=" + owner.getName() + "$") ? 1 : 0, "");
        return count[0];
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
