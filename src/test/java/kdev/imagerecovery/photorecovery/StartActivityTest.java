/*
 * Exercises StartActivity through its views as a user would. Each test builds it with open(),
 * which settles its background work, clicks through click(), and reads the intent it would start
 * through started(), which is null when nothing started. Network state is switched on the shadowed
 * ConnectivityManager. A local HttpServer serves the feed whose address lives in the
 * "managerating" preferences, so the featured-app tests control what the screen downloads.
 * tearDown stops that server.
 */
package kdev.imagerecovery.photorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kdev.restoredelete.photos.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    Application app;
    StartActivity home;
    /**
     * Set only by serveFeed; tearDown checks it for null.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.phone(app);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 closes the server at once instead of waiting for open exchanges.
            server.stop(0);
        }
    }

    StartActivity open() {
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the held AsyncTasks and posted callbacks, so the screen's startup work has finished
        // before any checks.
        Host.settle();
        return home;
    }

    void click(int id) {
        home.findViewById(id).performClick();
        // Settles after each click, so any dialog, toast or started intent it leads to is in place
        // before the asserts.
        Host.settle();
    }

    /** Sets the network on or off. */
    void network(NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null info means no active network, the offline case the reward and rating tests use.
        shadowOf(connectivity).setActiveNetworkInfo(info);
    }

    Intent started() {
        return Host.nextStarted(home);
    }

    @Test
    public void homeScreenOpensWithItsViewsAndDrawer() {
        open();

        for (int id : new int[]{R.id.btn_scan, R.id.btn_quick_scan, R.id.btn_whatsapp, R.id.btn_restored}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, home.findViewById(R.id.layout_rate).getVisibility());
        assertNotNull(home.findViewById(R.id.lay_ad_container));
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals(1, nav.getHeaderCount());
        assertNotNull(nav.getMenu().findItem(R.id.recovred_photo));
        assertNotNull(nav.getMenu().findItem(R.id.nav_rate));

        Toolbar toolbar = home.findViewById(R.id.detail_toolbar);
        ArrayList<View> navButton = new ArrayList<>();
        // The toolbar's navigation button is reached through its content description, which
        // findViewsWithText matches.
        toolbar.findViewsWithText(navButton, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navButton.get(0).performClick();
        // The drawer slides in as frames are drawn: draw them.
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms, about one second of animation.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Presses the permission dialog's "Select" and checks the picker that it starts. */
    Intent selectFolder(String initialFolder) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        Intent picker = started();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The initial URI points the picker at a folder of primary storage: "%3A" is the encoded
        // colon, and in the nested case below each slash becomes "%2F".
        assertEquals("content://com.android.externalstorage.documents/document/primary%3A" + initialFolder,
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        return picker;
    }

    @Test
    public void folderGrantIsAskedForThenStoredAndPassesTheScanCheck() {
        Host.grantStorage(app);
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // Gives StorageManager a primary, emulated, mounted volume over the fake external storage
        // directory, matching the "primary:" document ids the grants use.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        open();

        click(R.id.btn_quick_scan);
        // The negative button only toasts allow_permission and starts no picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertEquals(home.getString(R.string.allow_permission), ShadowToast.getTextOfLatestToast());
        assertNull(started());

        click(R.id.btn_quick_scan);
        Intent picker = selectFolder("Pictures");
        // receiveResult returns the picked tree to the request the picker was started with.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Host.pickedTree("Pictures"));
        SharedPreferences saf = app.getSharedPreferences("SafPref", Context.MODE_PRIVATE);
        assertEquals(Host.pickedTree("Pictures").getData().toString(), saf.getString("PicsUri", null));
        // One persisted permission shows the grant was taken as persistable.
        assertEquals(1, app.getContentResolver().getPersistedUriPermissions().size());
        // With the grant stored, the same button now starts a quick scan (mode 1) instead of
        // asking.
        click(R.id.btn_quick_scan);
        assertEquals(1, started().getIntExtra("QuickScan", -1));

        // The WhatsApp button still asks for its own folder.
        click(R.id.btn_whatsapp);
        picker = selectFolder("Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp");
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Host.pickedTree("Android/media/com.whatsapp/WhatsApp"));
        // Each folder is kept under its own key in the "SafPref" preferences, PicsUri or WhatsUri.
        assertEquals(Host.pickedTree("Android/media/com.whatsapp/WhatsApp").getData().toString(), saf.getString("WhatsUri", null));
        click(R.id.btn_whatsapp);
        assertEquals(2, started().getIntExtra("QuickScan", -1));
    }

    @Test
    public void storagePermissionResultToastsResumesOrFinishes() {
        open();
        // Grants the folder first, so the button leads to the permission request and not the
        // folder dialog.
        home.onActivityResult(1234, Activity.RESULT_OK, Host.pickedTree("Pictures"));
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(R.id.btn_quick_scan);
        // Storage is not granted in this test, so the button requests permissions with code 1; the
        // started ACTION_REQUEST_PERMISSIONS intent shows the request.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());

        // One denial out of two counts as a refusal: a toast, and nothing starts.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.allow_permission), ShadowToast.getTextOfLatestToast());
        assertNull(started());
        assertEquals(View.GONE, home.findViewById(R.id.layout_rate).getVisibility());

        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, started().getIntExtra("QuickScan", -1));
        // The rating panel appears only after a granted result starts a scan.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_rate).getVisibility());

        assertFalse(home.isFinishing());
        // An empty result array, as the platform sends when the request is interrupted, finishes
        // the screen.
        home.onRequestPermissionsResult(1, asked, new int[0]);
        assertTrue(home.isFinishing());
    }

    void rewardClick() {
        click(R.id.btn_scan);
        // Pressing btn_delete on the reward dialog is the click that counts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
    }

    @Test
    public void rewardClicksUnlockExactlyOneFullScan() {
        Host.grantStorage(app);
        open();
        home.onActivityResult(1234, Activity.RESULT_OK, Host.pickedTree("Pictures"));

        // Saved so the network can be switched back on after the offline step.
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        rewardClick();
        rewardClick();
        assertNull(started());
        network(null);
        // This offline click only toasts and is not counted: the next btn_scan still starts
        // nothing, and a further online click is the third counted one.
        rewardClick();
        assertEquals("Please Check your Network Connection", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_scan);
        assertNull(started());
        network(online);
        rewardClick();

        click(R.id.btn_scan);
        assertEquals(0, started().getIntExtra("QuickScan", -1));
        // A second scan click after the earned one shows the dialog again, so the reward pays for
        // exactly one full scan.
        click(R.id.btn_scan);
        assertNull(started());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingPanelLabelsAndAnswers() {
        open();
        RatingBar bar = home.findViewById(R.id.ratingBar);
        TextView label = home.findViewById(R.id.tv_rating_scale);
        int[] labels = {R.string.rat_very_bad, R.string.rat_need_improve, R.string.rat_good, R.string.rat_great, R.string.rat_awesome};
        // Ratings 1 to 5 map to labels[stars - 1]; for example, 3 stars gives rat_good.
        for (int stars = 1; stars <= 5; stars++) {
            bar.setRating(stars);
            assertEquals(home.getString(labels[stars - 1]), label.getText().toString());
        }

        // The loop left the rating at 5, so yes opens the store page and hides the panel.
        click(R.id.btn_yes_rate);
        assertEquals(Uri.parse("market://details?id=kdev.restoredelete.photos"), started().getData());
        assertEquals(View.GONE, home.findViewById(R.id.layout_rate).getVisibility());

        // At 2 stars yes opens no store page and shows tv_thanks instead.
        bar.setRating(2);
        click(R.id.btn_yes_rate);
        assertNull(started());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_thanks).getVisibility());

        // Shown again by hand, since the earlier yes hid it.
        home.findViewById(R.id.layout_rate).setVisibility(View.VISIBLE);
        click(R.id.btn_no_rate);
        assertEquals(View.GONE, home.findViewById(R.id.layout_rate).getVisibility());

        // Offline, yes only shows a toast.
        network(null);
        click(R.id.btn_yes_rate);
        assertEquals("Please chek your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerAndRestoredButtonStartTheirScreens() {
        open();
        click(R.id.btn_restored);
        assertEquals(MainRestoredPics.class.getName(), started().getComponent().getClassName());

        NavigationView nav = home.findViewById(R.id.nav_view);
        // Runs the menu item through the NavigationView's listener, as a tap in the drawer would.
        nav.getMenu().performIdentifierAction(R.id.recovred_photo, 0);
        assertEquals(MainRestoredPics.class.getName(), started().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.more_apps, 0);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the store query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=kdev.restoredelete.photos"));
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(Uri.parse("market://details?id=kdev.restoredelete.photos"), started().getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        open();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The second back press shows the same exit dialog again.
        exit.findViewById(R.id.btn_delete).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedAdLoadsRetryOnlyTheFailedAdUntilTheScreenIsDestroyed() {
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup();
        // Offline each load fails: the rewarded and the interstitial ad keep one retry each.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertEquals(2, Host.pending(StartActivity.class));

        // Destroying the screen must drop both queued retries; three more minutes of idling then
        // finds none.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertEquals(0, Host.pending(StartActivity.class));
    }

    /** Serves an RSS feed whose item has the given title and an image, on 127.0.0.1. */
    void serveFeed(String itemTitle) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the feed and image
        // URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The item description holds an img tag escaped as XML entities, pointing back at this
        // server. The item title holds either the package the image opens or the word "disable".
        String rss = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Apps</title>"
                + "<description>Featured apps</description><item><title>" + itemTitle + "</title>"
                + "<description>&lt;img src=&quot;" + base + "/featured.png&quot;/&gt;</description></item>"
                + "</channel></rss>";
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/feed", exchange -> respond(exchange, rss.getBytes()));
        server.createContext("/featured.png", exchange -> respond(exchange, png.toByteArray()));
        server.start();
        // Replaces the unreachable feed address that Host.phone set; this must run before open()
        // so the screen reads it.
        app.getSharedPreferences("managerating", Context.MODE_PRIVATE).edit().putString("feedUrl", base + "/feed").commit();
    }

    static void respond(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        // The body length is known in advance, so the response is sent with a fixed length.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void featuredAppImageShowsAndOpensItsStorePage() throws Exception {
        serveFeed("com.example.featured");
        open();

        ImageView image = home.findViewById(R.id.img_holder);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The image comes over a real socket, so settle() alone may not finish the load. The test
        // polls up to 200 × 20 ms, about 4 seconds, and idles the main looper each time.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // Once the featured image shows, the ad container is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.lay_ad_container).getVisibility());

        click(R.id.img_holder);
        assertEquals(Uri.parse("market://details?id=com.example.featured"), started().getData());
    }

    @Test
    public void disabledFeaturedAppShowsABannerInstead() throws Exception {
        serveFeed("disable");
        open();

        assertEquals(View.GONE, home.findViewById(R.id.img_holder).getVisibility());
        ViewGroup content = home.findViewById(android.R.id.content);
        // The banner is looked for as the last child added to the content frame.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof MaxAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
