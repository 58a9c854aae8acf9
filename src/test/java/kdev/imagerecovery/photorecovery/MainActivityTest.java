/*
 * Drives MainActivity end to end. Each test writes files into fake storage, grants the folder
 * through StartActivity's result handler and presses one of its scan buttons. MainActivity then
 * starts from the intent that button produced, so the QuickScan mode extra comes from the real
 * home screen. Host.settle() runs the scan's background work before the grid, the status line and
 * the repair button are read. Native graphics mode makes the written JPEGs real, decodable photos.
 */
package kdev.imagerecovery.photorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kdev.restoredelete.photos.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Rebuilt for each test in setUp, after Host.phone and the storage grant, so its permission
     * check passes.
     */
    StartActivity home;

    @Before
    public void setUp() throws Exception {
        Host.phone(RuntimeEnvironment.getApplication());
        Host.grantStorage(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** MainActivity as the home screen's button starts it, once the scan has run. */
    MainActivity scan(String folder, int button, int mode) {
        // Answers the folder request as the picker would, with request code 1234, so the button
        // below starts MainActivity instead of asking for a folder.
        home.onActivityResult(1234, Activity.RESULT_OK, Host.pickedTree(folder));
        home.findViewById(button).performClick();
        Intent intent = Host.nextStarted(home);
        // Checks the mode the button sets: 0 for btn_scan, 1 for btn_quick_scan and 2 for
        // btn_whatsapp, per the calls in this class.
        assertEquals(mode, intent.getIntExtra("QuickScan", -1));
        MainActivity scan = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the held background work; reading the grid before this would see the scan
        // unfinished.
        Host.settle();
        return scan;
    }

    MainActivity quickScan() {
        return scan("Pictures", R.id.btn_quick_scan, 1);
    }

    /** The last path segment of each listed document, or the MediaStore row id. */
    static List<String> listed(MainActivity scan) {
        GridView grid = scan.findViewById(R.id.grid_view);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A document URI ends in a document id such as "primary:Pictures/Camera/a.jpg", which
            // getLastPathSegment decodes, so the text after the last slash is the file name. A
            // MediaStore URI ends in a row id with no slash, which is kept whole.
            String last = ((SelectedPhoto) grid.getAdapter().getItem(i)).getUri().getLastPathSegment();
            names.add(last.substring(last.lastIndexOf('/') + 1));
        }
        return names;
    }

    static String status(MainActivity scan) {
        return ((TextView) scan.findViewById(R.id.txt_actv_main)).getText().toString();
    }

    static String repairLabel(MainActivity scan) {
        return ((Button) scan.findViewById(R.id.btn_repair)).getText().toString();
    }

    /**
     * An unselected cell shows image_none and a selected cell shows image_selected; tapping either
     * one toggles the cell.
     */
    static void tap(MainActivity scan, int cell, int icon) {
        GridView grid = scan.findViewById(R.id.grid_view);
        grid.getChildAt(cell).findViewById(icon).performClick();
        Host.settle();
    }

    @Test
    public void fullScanListsTheImagesOfTheTreesSubfoldersAndMediaRows() throws Exception {
        Host.photo("Pictures/top.jpg");
        Host.photo("Pictures/Camera/a.jpg");
        Host.file("Pictures/Camera/notes.txt", "not an image");
        Host.file("Download/blob.zzz", "no MIME type");
        Host.file("Download/readme.txt", "text/plain");
        // The reward dialog's third counted click earns one full scan.
        home.onActivityResult(1234, Activity.RESULT_OK, Host.pickedTree("Pictures"));
        for (int click = 0; click < 3; click++) {
            // rewardEarned is read through the class, and it stays false until the third counted
            // click. It is checked again after the scan to show the reward was spent.
            assertFalse(StartActivity.rewardEarned);
            home.findViewById(R.id.btn_scan).performClick();
            // Before the reward, btn_scan shows the dialog instead of starting a scan.
            assertEquals(null, Host.nextStarted(home));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        }

        // Full-scan mode 0 now starts because the reward was earned.
        MainActivity scan = scan("Pictures", R.id.btn_scan, 0);

        // Rows: 1 blob.zzz, 2 readme.txt, 3 Camera/a.jpg, 4 Camera/notes.txt, 5 top.jpg.
        assertEquals(Arrays.asList("a.jpg", "3", "5"), listed(scan));
        assertEquals("6 files checked", status(scan));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.btn_repair).getVisibility());
        assertFalse(StartActivity.rewardEarned);
    }

    @Test
    public void quickScanStopsAtItsCutOffs() throws Exception {
        for (int i = 1; i <= 4; i++) {
            Host.file("Pictures/.thumbnails/t" + i + ".jpg", "thumbnail");
        }
        Host.file("Pictures/Camera/a.jpg", "photo");
        Host.file("Pictures/Camera/b.jpg", "photo");
        Host.file("Pictures/Camera/notes.txt", "not an image");
        // Ten files named p00.jpg, p01.txt up to p09.txt, alternating image and text. With the
        // four thumbnails and the three Camera files they make the 17 MediaStore rows counted
        // below.
        for (int i = 0; i < 10; i++) {
            Host.file("DCIM/p0" + i + (i % 2 == 0 ? ".jpg" : ".txt"), "row");
        }

        MainActivity scan = quickScan();

        // Half of the thumbnail folder; then 17 MediaStore rows stop at processed == 8, after
        // three rows (DCIM/p00 to p02), of which the images are kept.
        assertEquals(Arrays.asList("t1.jpg", "t2.jpg", "a.jpg", "b.jpg", "1", "3"), listed(scan));
        assertEquals("7 files checked", status(scan));
    }

    @Test
    public void whatsAppScanRecursesAndLeavesOutVoiceAudioStickersAndNomedia() throws Exception {
        // The files sit under Media, below the picked folder, so the scan must descend through
        // several folder levels, down to Sent.
        String root = "Android/media/com.whatsapp/WhatsApp/Media/";
        Host.photo(root + "WhatsApp Images/IMG1.jpg");
        Host.photo(root + "WhatsApp Images/Sent/IMG2.jpg");
        Host.file(root + "WhatsApp Documents/doc.pdf", "pdf");
        Host.file(root + "WhatsApp Voice Notes/v.opus", "voice");
        Host.file(root + "Audio/a.mp3", "audio");
        Host.file(root + "Audio/b.m4a", "audio");
        Host.file(root + "WhatsApp Stickers/s.webp", "sticker");
        // Sits in Media itself, and is expected to be missing from the list.
        Host.file(root + ".nomedia", "");

        MainActivity scan = scan("Android/media/com.whatsapp/WhatsApp", R.id.btn_whatsapp, 2);

        // Only the document and the two images are listed; no MediaStore row ids appear in this
        // mode.
        assertEquals(Arrays.asList("doc.pdf", "IMG1.jpg", "IMG2.jpg"), listed(scan));
    }

    @Test
    public void selectingCellsCountsThemOnTheRepairButton() throws Exception {
        Host.photo("Pictures/Camera/a.jpg");
        // Cell 1 exists though only one photo is written: the quick scan lists both tree documents
        // and MediaStore rows, as the cut-off test shows.
        MainActivity scan = quickScan();

        tap(scan, 0, R.id.image_none);
        // The label is the number of selected cells; with none selected it is empty text, not "0".
        assertEquals("1", repairLabel(scan));
        tap(scan, 1, R.id.image_none);
        assertEquals("2", repairLabel(scan));
        assertEquals(View.VISIBLE, ((GridView) scan.findViewById(R.id.grid_view)).getChildAt(1)
                .findViewById(R.id.image_selected).getVisibility());
        tap(scan, 1, R.id.image_selected);
        assertEquals("1", repairLabel(scan));
        tap(scan, 0, R.id.image_selected);
        assertEquals("", repairLabel(scan));
    }

    @Test
    public void recoverWithNothingSelectedAsksForASelection() throws Exception {
        Host.photo("Pictures/Camera/a.jpg");
        MainActivity scan = quickScan();

        scan.findViewById(R.id.btn_repair).performClick();
        Host.settle();

        assertEquals(scan.getString(R.string.please_seleted_photo), ShadowToast.getTextOfLatestToast());
        // Nothing is written to the recovery folder when the click is refused.
        assertEquals(0, AppStorage.getRecoveryDir(scan).list().length);
    }

    @Test
    public void recoverWritesThePhotosIntoTheRecoveryFolderAndOffersToOpenIt() throws Exception {
        Host.photo("Pictures/Camera/a.jpg");
        Host.photo("Pictures/Camera/b.jpg");
        MainActivity scan = quickScan();
        tap(scan, 0, R.id.image_none);
        // Selects two cells; the check below expects two recovered files, each decoding to
        // Host.photo's 8 by 6 size.
        tap(scan, 2, R.id.image_none);

        scan.findViewById(R.id.btn_repair).performClick();
        Host.settle();

        File[] saved = AppStorage.getRecoveryDir(scan).listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            assertEquals(8, bounds.outWidth);
            assertEquals(6, bounds.outHeight);
        }
        GridView grid = scan.findViewById(R.id.grid_view);
        // A finished recovery clears the selection.
        assertTrue(((ImageGridViewAdapter) grid.getAdapter()).getSelectedItems().isEmpty());
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing());
        open.findViewById(R.id.btn_delete).performClick();
        assertEquals(MainRestoredPics.class.getName(), Host.nextStarted(scan).getComponent().getClassName());
    }

    @Test
    public void failedAdLoadsRetryEachInterstitialUntilTheScreenIsDestroyed() {
        // Built straight from an intent without a picked folder, since only the ad retries are
        // checked here.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(home, MainActivity.class).putExtra("QuickScan", 1)).setup();
        // Offline each load fails: each of the two interstitials keeps one retry.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertEquals(2, Host.pending(MainActivity.class));

        // Destroying the screen must remove the queued retries; otherwise three more minutes of
        // idling would run them and queue them again.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertEquals(0, Host.pending(MainActivity.class));
    }

    @Test
    public void closeHidesTheScanPanelAndLeavingAsksFirst() throws Exception {
        MainActivity scan = quickScan();
        scan.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, scan.findViewById(R.id.lay_scan).getVisibility());

        // Pressing the toolbar's up item and pressing back both open the same leave confirmation;
        // btn_cancel keeps the screen and btn_delete finishes it.
        scan.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(scan.isFinishing());

        scan.onBackPressed();
        // The same dialog object shows again, so it is reused rather than rebuilt.
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_delete).performClick();
        assertTrue(scan.isFinishing());
    }
}
