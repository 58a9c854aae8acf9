/*
 * The home screen of a photo recovery app: it routes three scan buttons to MainActivity with a
 * "QuickScan" extra of 0 (full), 1 (quick) or 2 (WhatsApp), after checking storage runtime
 * permissions and, on Android 10 and later, a persisted Storage Access Framework folder grant. A
 * full scan is also gated behind a reward dialog and the rewardEarned flag, which a rewarded video
 * or repeated dialog taps can set. onCreate builds the exit dialog first, because loadNativeAd
 * places its ad inside that dialog, then loads the full-screen ads and starts FeedLoadTask. That
 * task fills titles, descriptions and imageUrls, which decide whether a promo image or a banner is
 * shown. Ad callbacks reload the full-screen ads after they are hidden or fail to show, and retry
 * failed loads with a growing delay.
 */
package kdev.imagerecovery.photorecovery;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.safedk.android.utils.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kdev.restoredelete.photos.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The activity is the listener for the navigation drawer and for all three full-screen and banner
 * ads, because each ad's setListener(this) points here, so onAdLoaded and onAdLoadFailed fire for
 * every ad kind.
 */
public class StartActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,MaxAdViewAdListener , MaxRewardedAdListener {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private String logTag = getClass().getName();

    /**
     * Passed to requestPermissions; onRequestPermissionsResult finishes the activity for any other
     * request code.
     */
    private static final int REQUEST_CODE_READ_STORAGE_PERMISSION = 1 ;
    /**
     * Which button started the last permission flow: 0 full scan, 1 quick scan, 2 WhatsApp. It is
     * set before any check runs, and only the value 1 is acted on once permissions are granted.
     */
    int pendingAction;
    /**
     * Request code for the Pictures folder picker. The WhatsApp picker uses 5678, and
     * onActivityResult handles both in the same branch.
     */
    private static final int MY_REQUEST_CODE = 1234;
    private MaxRewardedAd rewardedAd;
    /**
     * Refreshed on each scan button press and searched as one string, so any persisted tree whose
     * text contains the folder name counts as a grant.
     */
    List<UriPermission> persistedPermissions;
    private MaxInterstitialAd interstitialAd;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxAdView bannerAd;
    Dialog exitDialog;
    //reward var
    byte rewardClicks = 1;
    /**
     * Static, so it survives a new instance of this activity in the same process. It is set by
     * onRewardedVideoCompleted or by the rewardClicks counter above, which starts at 1 and sets
     * this flag when it reaches 4: three networked taps the first time (1→2→3→4), then four taps
     * each later time after its reset to 0. startScan clears it when it launches a full scan.
     */
    public static boolean rewardEarned = false;
    /**
     * Count of consecutive ad load failures, reset by any successful load; it sets the retry delay
     * in onAdLoadFailed.
     */
    private int adLoadAttempts;
    /**
     * Created while the activity is constructed on the main thread, so retries run there;
     * onDestroy removes its pending callbacks.
     */
    private final Handler adRetryHandler = new Handler();
    /**
     * Starts true, so pressing yes without touching the stars opens the store listing.
     */
    boolean positiveRating=true;
    LinearLayout layoutRate ;
    Button yesRateButton,noRateButton;
    ImageView imgHolder;
    TextView ratingScaleText,thanksText;
    LinearLayout adContainer;
    /**
     * Parallel arrays filled by FeedLoadTask: entry i of each comes from the (i+1)-th title and
     * description elements of the feed. They stay null until a feed parses.
     */
    String[] titles;
    String[] descriptions;
    String[] imageUrls;

    /**
     * Maps the star count to a label and sets positiveRating. The cast truncates, so 3.5 stars
     * gives 3 and counts as negative; 4 and 5 are positive. A value of 0 clears the label and
     * leaves positiveRating as it was. The first setText is always replaced by the switch.
     */
    private void updateRatingText(RatingBar ratingBar, float rating, boolean fromUser){

        ratingScaleText.setText(String.valueOf(rating));
        int value = (int) ratingBar.getRating();
        switch (value){
            case 1:
                ratingScaleText.setText(getResources().getString(R.string.rat_very_bad));
                positiveRating=false;
                break;
            case 2:
                ratingScaleText.setText(getResources().getString(R.string.rat_need_improve));
                positiveRating=false;
                break;
            case 3:
                ratingScaleText.setText(getResources().getString(R.string.rat_good));
                positiveRating=false;
                break;
            case 4:
                ratingScaleText.setText(getResources().getString(R.string.rat_great));
                positiveRating=true;
                break;
            case 5:
                ratingScaleText.setText(getResources().getString(R.string.rat_awesome));
                positiveRating=true;
                break;
            default:
                ratingScaleText.setText("");
        }
    }

    /**
     * Full scan. On Android 10+ the folder grant is checked first, then runtime permissions, then
     * the reward. The scan only starts when all three pass; without a reward it opens the reward
     * dialog, and the user must press the button again once rewardEarned is set.
     */
    private void startScan(View v){
        pendingAction=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //---------------------------------------------------------------------------------
            //Do Checks for SAF URI Permissions
            //---------------------------------------------------------------------------------
            persistedPermissions=this.getContentResolver().getPersistedUriPermissions();
            // Without a persisted tree containing "Pictures" the user is sent to pick that folder,
            // and nothing else happens on this press.
            if(!persistedPermissions.toString().contains("Pictures"))
            {
                showPermissionDialog("Pictures");
            }else if (hasStoragePermissions()) {
                // The reward is used up once: clearing rewardEarned after the launch means the
                // next full scan needs a new reward.
                if (rewardEarned) {
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    intent.putExtra("QuickScan", 0);
                    startActivitySafely(StartActivity.this, intent);
                    rewardEarned = false;
                } else {
                    showRewardDialog();
                }
            }
            else {
                // Requests both storage permissions when either is missing; the answer arrives in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ) {

                    // Because pendingAction is 0 here, a grant only reveals the rating prompt and
                    // does not start the scan.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_STORAGE_PERMISSION);
                }
            }
        } else {
            if (hasStoragePermissions()) {
                if (rewardEarned) {
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    intent.putExtra("QuickScan", 0);
                    startActivitySafely(StartActivity.this, intent);
                    rewardEarned = false;

                } else {
                    showRewardDialog();
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_STORAGE_PERMISSION);
                }
            }
        }
    }

    /**
     * Quick scan: the same folder and permission checks as startScan but no reward gate.
     * pendingAction 1 lets onRequestPermissionsResult start the quick scan as soon as both
     * permissions are granted.
     */
    private void startQuickScan(View v){
        pendingAction=1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //---------------------------------------------------------------------------------
            //Do Checks for SAF URI Permissions
            //---------------------------------------------------------------------------------

            persistedPermissions=this.getContentResolver().getPersistedUriPermissions();
            // The same "Pictures" folder grant is needed for the quick scan on Android 10+.
            if(!persistedPermissions.toString().contains("Pictures"))
            {
                showPermissionDialog("Pictures");
            }else if (hasStoragePermissions()) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                intent.putExtra("QuickScan", 1);
                startActivitySafely(StartActivity.this, intent);

            }
            else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_STORAGE_PERMISSION);
                }
            }
        } else {
            if (hasStoragePermissions()) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                intent.putExtra("QuickScan", 1);
                startActivitySafely(StartActivity.this, intent);

            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_STORAGE_PERMISSION);
                }
            }
        }
    }

    /**
     * Has no version check because onCreate hides the WhatsApp button below Android 10, and
     * showPermissionDialog only opens a picker on 10+. A persisted tree whose text contains
     * "WhatsApp" is required before the permission checks.
     */
    private void startWhatsAppScan(View v){
        pendingAction=2;
            persistedPermissions=this.getContentResolver().getPersistedUriPermissions();
            if(!persistedPermissions.toString().contains("WhatsApp"))
            {
                showPermissionDialog("WhatsApp");
            }else if (hasStoragePermissions()) {
                // Value 2 selects the WhatsApp scan in MainActivity.
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                intent.putExtra("QuickScan", 2);
                startActivitySafely(StartActivity.this, intent);
            }else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_STORAGE_PERMISSION);
                }
            }
    }

    /**
     * The interstitial is shown only if one is ready, and the restored-photos screen opens right
     * away without waiting for the ad to close.
     */
    private void openRestoredPhotos(View v){
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
        Intent intent = new Intent(StartActivity.this, MainRestoredPics.class);
        startActivitySafely(StartActivity.this, intent);
    }

    /**
     * Offline, only a toast is shown and the prompt stays. Online, a positive rating (4–5 stars,
     * or untouched) opens the store listing and hides the prompt; a negative one hides the prompt
     * and shows the thanks text instead.
     */
    private void onRateClick(View v){

        if (isNetworkAvailable()) {
            if (positiveRating) {

                try {
                    // Tries the store app's market scheme first. startActivitySafely passes
                    // ActivityNotFoundException through, so the catch falls back to the web
                    // listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getApplicationContext().getPackageName()));
                    startActivitySafely(StartActivity.this, intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName()));
                    startActivitySafely(StartActivity.this, intent);
                }
                layoutRate.setVisibility(View.GONE);
            }else {
                layoutRate.setVisibility(View.GONE);
                thanksText.setVisibility(View.VISIBLE);
            }
        }else {
            Toast.makeText(this, "Please chek your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    private void hideRatePrompt(View v){
            layoutRate.setVisibility(View.GONE);

    }

    /**
     * Uses the first feed title as the package id of a store listing. The image that triggers this
     * is only made visible by onPostExecute, after titles has been filled.
     */
    private void openFeaturedApp(View v){

       try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + titles[0]));
            startActivitySafely(StartActivity.this, intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + titles[0]));
            startActivitySafely(StartActivity.this, intent);
        }

    }

    /**
     * The counter only advances when a network is available, but the rewarded ad is shown whenever
     * it is ready, and the dialog is closed in every case. Finishing the video sets rewardEarned
     * through onRewardedVideoCompleted. Either way the scan does not start here; the scan button
     * must be pressed again.
     */
    private void handleRewardClick(Dialog dialog, View btnDeleteDown){
        if (isNetworkAvailable()) {
            rewardClicks++;
            // Reaching 4 grants the reward and restarts the count at 0.
            if (rewardClicks == 4) {
                rewardEarned = true;
                rewardClicks = 0;
            }
        } else {
            Toast.makeText(this, "Please Check your Network Connection", Toast.LENGTH_LONG).show();

        }
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }

        dialog.dismiss();
    }

    //---------------------------------------------------------------------------------
    //call SAF intent to create URI
    //---------------------------------------------------------------------------------

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void requestFolderAccess(String folderPermission) {
        // Any failure while building or starting the picker is swallowed, so the picker simply
        // does not open.
        try {

            // Builds the system folder picker for the primary shared storage volume.
            StorageManager sm = (StorageManager) getApplication().getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = sm.getPrimaryStorageVolume();
            Intent intent = volume.createOpenDocumentTreeIntent();

            // The picker's default starting point is a root URI; turning it into a document URI
            // with an encoded colon and the folder name makes the picker open inside that folder.
            // For an initial URI ending in /root/primary and the folder Pictures, the result ends
            // in /document/primary%3APictures.
            Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            String scheme = uri.toString();
            scheme = scheme.replace("/root/", "/document/");
            scheme += "%3A" + folderPermission;
            uri = Uri.parse(scheme);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

            // onActivityResult does not look at the request code; it files the grant by the picked
            // URI's text.
            startActivityForResultSafely(StartActivity.this, intent, MY_REQUEST_CODE);
        } catch (final Exception e) {

        }
    }

    /**
     * Same picker setup as requestFolderAccess, but the folder path arrives already
     * percent-encoded and the result uses request code 5678.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void requestWhatsAppAccess(String folderPermission) {
        try {

            StorageManager sm = (StorageManager) getApplication().getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = sm.getPrimaryStorageVolume();
            Intent intent = volume.createOpenDocumentTreeIntent();

            Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            String scheme = uri.toString();
            scheme = scheme.replace("/root/", "/document/");
            scheme += "%3A" + folderPermission;
            uri = Uri.parse(scheme);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

            startActivityForResultSafely(StartActivity.this, intent, 5678);
            Log.d(logTag, "folderPermissionOP: "+uri+"\n");
        } catch (final Exception e) {

        }
    }

    /**
     * Explains why a folder grant is needed and, on Select, opens the picker for either the
     * WhatsApp media folder or Pictures. After the grant is saved the user must press the scan
     * button again, since onActivityResult does not resume pendingAction.
     */
    private void showPermissionDialog(String folderPermission) {

        String txt;

        // The WhatsApp text is only used when the argument is the same "WhatsApp" string as the
        // caller's.
        if (folderPermission=="WhatsApp")
         txt=getString(R.string.saf_wasappermission_txt);
        else
        txt =  getString(R.string.saf_permission_txt);

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.allow_permission))
                .setMessage(txt)
                .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker methods need Android 10; on older versions Select only closes
                        // the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            if (folderPermission=="WhatsApp") {
                                Log.d(logTag, "folderPermission: "+folderPermission+"\n");
                                // Slashes are given as %2F because the path is appended verbatim
                                // to the URI text after the encoded colon.
                                requestWhatsAppAccess("Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp");
                            }else {
                                requestFolderAccess(Environment.DIRECTORY_PICTURES);
                                Log.d(logTag, "folderPermission: DIRECTORY_PICTURES\n");
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(StartActivity.this, getString(R.string.allow_permission), Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        })
                .show();
    }



    /**
     * Downloads and parses an XML feed on a background thread, then shows the result on the main
     * thread in onPostExecute. The first title and description elements are skipped, so array
     * entry i holds element i+1.
     */
    private class FeedLoadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... args) {


            // The feed address is the only argument, passed from onCreate.
            String urlLink = args[0];
            try {
                URL url = new URL(urlLink);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // refuse DOCTYPE declarations so external entities are never resolved
                try {
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    // feature not supported by this parser
                }
                DocumentBuilder db = dbf.newDocumentBuilder();

                Document doc;
                // try-with-resources closes the network stream after parsing, even when parsing
                // throws.
                try (InputStream stream = url.openStream()) {
                    doc = db.parse(new InputSource(stream));
                }
                // Merges adjacent text nodes so each element's first child holds its full text.
                doc.getDocumentElement().normalize();
                NodeList nodeList = doc.getElementsByTagName("title");
                // One slot per title element after the first. With no title elements the size is
                // -1, and the resulting exception is logged by the catch below, leaving the fields
                // unchanged.
                titles = new String[nodeList.getLength() - 1];
                descriptions = new String[nodeList.getLength() - 1];
                imageUrls = new String[nodeList.getLength() - 1];
                for (int i = 0; i < (nodeList.getLength() -1); i++) {
                    titles[i] = new String();
                    descriptions[i] = new String();
                    imageUrls[i] = new String();

                    Element elem = (Element) doc.getElementsByTagName("title").item(i+1);
                    NodeList title = elem.getChildNodes();
                    // The title text is the value of the element's first child node.
                    titles[i] = title.item(0).getNodeValue();



                    // The description is paired with its title by position: element i+1 of each
                    // tag.
                    elem = (Element) doc.getElementsByTagName("description").item(i+1);

                    NodeList description = elem.getChildNodes();
                    descriptions[i] = description.item(0).getNodeValue();
                    // Skips the five characters of src=" to reach the image address and ends at
                    // the next quote. For a description of <img src="a.png">, indexOf gives 5, so
                    // start is 10, the closing quote is at 15, and substring(10, 15) is a.png.
                    int startPosition = descriptions[i].indexOf("src=\"")+5;
                    int endPosition = descriptions[i].indexOf("\"",startPosition);
                    imageUrls[i] = descriptions[i].substring(startPosition, endPosition);


                }

            } catch (Exception e) {
                // An exception ends the loop; entries filled before it keep their values.
                Log.d("Log", "XML parsing exception = " + e);
            }

            return null;
        }

        /**
         * Runs on the main thread. Every title other than "disable" makes the promo image visible,
         * loads its image and hides adContainer; since all items load into the same view, the last
         * such item's image is the one that stays. A "disable" title loads and shows a banner
         * instead and removes a stored preference. Any error here is only logged.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                int i = 0;
                while (i < titles.length) {

                    if (!titles[i].equals("disable")) {
                        imgHolder.setVisibility(View.VISIBLE);

                        try {

                            // thumbnail(0.1f) first shows a tenth-size preview while the full
                            // image loads.
                            Glide.with(StartActivity.this).load(imageUrls[i]).thumbnail(0.1f).into(imgHolder);
                            adContainer.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Catch block", Log.getStackTraceString(e));
                        }
                    }else{

                        try {

                            // loadBannerAd assigns bannerAd before this line uses it.
                            loadBannerAd();
                            bannerAd.setVisibility(View.VISIBLE);
                            bannerAd.startAutoRefresh();
                        } catch (Exception e) {

                        }
                        // Removes "imgHolderManage" from the same "managerating" preferences that
                        // hold the optional "feedUrl".
                        getApplication().getSharedPreferences("managerating", Context.MODE_PRIVATE)
                                .edit()
                                .remove("imgHolderManage")
                                .apply();
                    }


                    i++;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Catch block", Log.getStackTraceString(e));
            }

        }
    }

    /**
     * Handles four drawer items, then closes the drawer. Returning false leaves the tapped item
     * unselected in the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Here the screen is opened before the interstitial is shown, the opposite order to
        // openRestoredPhotos.
        if (id == R.id.recovred_photo) {
            startActivitySafely(StartActivity.this, new Intent(this,MainRestoredPics.class));
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        } else if (id == R.id.more_apps) {
            // Opens the developer's page on the store website.
            startActivitySafely(StartActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));

        } else if (id == R.id.nav_share) {
            // Shares a plain-text message with this app's store link through the system chooser
            // targets for ACTION_SEND.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            "Hey there! check out this app to Restore Photos"
                                    +
                                    "\n https://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName());

            startActivitySafely(StartActivity.this, sendIntent);

        } else if (id == R.id.nav_rate) {
            // Same store-app-then-web fallback as onRateClick, but without a network check.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivitySafely(StartActivity.this, intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()));
                startActivitySafely(StartActivity.this, intent);
            }
        }

        // The drawer is closed whichever item, or none of the four, was chosen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Treats every successful result that carries data as a folder picker result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success it persists the grant, files the URI and logs the folder's top-level entries.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCode ) {
            if (data != null) {
                Log.e("requestCode", "requestCode " + data.getData());
                Uri treeUri = data.getData();

                // takePersistableUriPermission keeps the read and write grant across restarts and
                // adds it to getPersistedUriPermissions, which the scan buttons check.
                this.grantUriPermission(this.getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);

                SharedPreferences sp = getApplicationContext().getSharedPreferences("SafPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                // "Picture" is tested first, so a URI containing both words is saved as PicsUri; a
                // URI with neither word is persisted but not saved.
                if (treeUri.toString().contains("Picture")) {
                    editor.putString("PicsUri", treeUri.toString());
                    // commit writes synchronously, so the value is on disk before the method
                    // continues.
                    editor.commit();
                } else if (treeUri.toString().contains("WhatsApp")) {
                    editor.putString("WhatsUri", treeUri.toString());
                    editor.commit();
                }

                DocumentFile picsDir = DocumentFile.fromTreeUri(this, treeUri);
                // listFiles returns only direct children; the log shows the array object, not the
                // file names.
                DocumentFile[] allFiles = picsDir.listFiles(); //recursive search in subfolder not available
                Log.d(logTag, allFiles.toString());
            }
        }
    }

    /**
     * Both full-screen ads are reloaded whichever one failed to show, so the next showAd call can
     * find a ready ad.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        rewardedAd.loadAd();
        interstitialAd.loadAd();
    }

    /**
     * Runs when a full-screen ad closes; a shown ad cannot be shown again, so both are loaded
     * afresh.
     */
    @Override
    public void onAdHidden(MaxAd ad) {

        rewardedAd.loadAd();
        interstitialAd.loadAd();
    }

    /**
     * The banner reports failures here too: it increases the shared counter, but neither branch
     * matches its unit, so only the full-screen ads are retried.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponentially growing delays, capped at 64 seconds

        adLoadAttempts++;
        // The delay doubles per consecutive failure: attempt 1 waits 2 s, 2 waits 4 s, 5 waits 32
        // s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, adLoadAttempts ) ) );

        // Only the full-screen ad that failed is loaded again; the banner refreshes itself.
        adRetryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The failed ad is identified by comparing its unit id with the string resources
                // used to create each ad.
                if (adUnitId.equals(getString(R.string.reward_video))) {
                    rewardedAd.loadAd();
                } else if (adUnitId.equals(getString(R.string.interstitial_full_screen))) {
                    interstitialAd.loadAd();
                }
            }
        }, delayMillis);
    }

    /**
     * Any successful load, banner included, resets the backoff.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        adLoadAttempts=0;
    }

    /**
     * Back shows the exit confirmation instead of closing; only its confirm button finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The order matters: exitDialog must exist before loadNativeAd, which places the native ad in
     * that dialog's layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        // One exit dialog is kept for the activity's lifetime and shown again on each back press.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.confirm_back);

        // The full-screen ads start loading at once so they may be ready by the first button
        // press.
        loadInterstitialAd();
        loadRewardedAd();
        loadNativeAd();

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        // Links the toolbar's drawer icon to the drawer and matches the icon to its current open
        // or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        navigationView.inflateHeaderView(R.layout.nav_header_main);

        Button btn_scan = findViewById(R.id.btn_scan);
        Button btn_quickScan = findViewById(R.id.btn_quick_scan);
        Button btn_whatsapp = findViewById(R.id.btn_whatsapp);
        Button btn_restored = findViewById(R.id.btn_restored);

        // The WhatsApp flow relies on the Android 10 folder picker, so the button is hidden on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            btn_whatsapp.setVisibility(View.GONE);
        }

        layoutRate = findViewById(R.id.layout_rate);
        yesRateButton = findViewById(R.id.btn_yes_rate);
        noRateButton = findViewById(R.id.btn_no_rate);
        imgHolder = findViewById(R.id.img_holder);
        RatingBar ratingBar = findViewById(R.id.ratingBar);
        ratingScaleText = findViewById(R.id.tv_rating_scale);
        thanksText = findViewById(R.id.tv_thanks);
        adContainer = findViewById(R.id.lay_ad_container);

        // Offline, the feed is never fetched, so neither the promo image nor the banner changes
        // from the layout's defaults.
        if (isNetworkAvailable()) {
            // Reads the address from the "feedUrl" preference, using the built-in feed when it is
            // absent.
            FeedLoadTask feedLoadTask = new FeedLoadTask();
            // The feed's address is the "feedUrl" setting, today's feed when it is not set.
            feedLoadTask.execute(getApplication().getSharedPreferences("managerating", Context.MODE_PRIVATE)
                    .getString("feedUrl", "https://feeds.example/feeds/posts/default/-/recov_img?alt=rss"));

        }

        // Each listener forwards to a private method so the click logic lives outside onCreate.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> updateRatingText(ratingBar1,rating,fromUser));

        btn_scan.setOnClickListener(v -> startScan(v));
        btn_quickScan.setOnClickListener(v -> startQuickScan(v));
        btn_whatsapp.setOnClickListener(v -> startWhatsAppScan(v));
        btn_restored.setOnClickListener(v -> openRestoredPhotos(v));
        yesRateButton.setOnClickListener(v -> onRateClick(v));
        noRateButton.setOnClickListener(v -> hideRatePrompt(v));
        imgHolder.setOnClickListener(v -> openFeaturedApp(v));
    }

    /**
     * Pending retries are cancelled first so none runs against destroyed ads.
     */
    @Override
    protected void onDestroy() {
        adRetryHandler.removeCallbacksAndMessages(null);
        // bannerAd exists only if the feed returned a "disable" entry.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The loaded native ad is released before its loader.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        interstitialAd.destroy();
        rewardedAd.destroy();
        super.onDestroy();

    }

    /**
     * Two results are expected, read and write storage, in the order they were requested. Any
     * other count, or any other request code, finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_READ_STORAGE_PERMISSION) {
            if (grantResults.length == 2) {
                boolean readExternalAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeExternalAllowed = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                // If either permission was refused, only a toast explains why.
                if (!readExternalAllowed || !writeExternalAllowed) {
                    DebugLog.log(logTag, "뭐지1");
                    Toast.makeText(this, getResources().getString(R.string.allow_permission), Toast.LENGTH_LONG).show();
                    //모든 권한 승인이 아닌 경우입니다. 예외 처리를 여기서 진행하시면 됩니다.
                } else{
                    // Only the quick scan resumes by itself after a grant; full and WhatsApp scans
                    // need another press.
                    if (this.pendingAction == 1) {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        intent.putExtra("QuickScan", 1);
                        startActivitySafely(StartActivity.this, intent);
                    }
                    // The rating prompt is revealed after every full grant.
                    layoutRate.setVisibility(View.VISIBLE);
                }
            }
            else {
                //예외 사항 발생
                DebugLog.log(logTag, "뭐지2");
                finish();
            }
        }else {
        DebugLog.log(logTag, "뭐지3");
        finish();
    }
    }
    /**
     * A finished rewarded video grants the full scan; the user must still press the scan button
     * again.
     */
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        rewardEarned = true;
    }

    /**
     * The remaining callbacks are required by the listener interfaces and do nothing.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }




    //---------------------------------------------------------------------------------
    //Helper Fuctiuons
    //---------------------------------------------------------------------------------
    // check network connection
    public boolean isNetworkAvailable() {
        // Returns false when there is no active network; otherwise the active network must be
        // connected and available.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Reuses the dialog made in onCreate, with the native ad already inside it. The button
     * listeners are set again on each call, replacing the earlier ones.
     */
    public void showExitDialog() {

        // custom dialog

        exitDialog.setTitle(getResources().getString(R.string.txt_dl_single));
        Button btnDelete = exitDialog.findViewById(R.id.btn_delete);
        Button btnCancel = exitDialog.findViewById(R.id.btn_cancel);

        // The confirm button closes the activity; cancel only hides the dialog.
        btnDelete.setOnClickListener(v -> exitApp(v));

        btnCancel.setOnClickListener(v -> dismissExitDialog(v));
        exitDialog.show();


        Window window = exitDialog.getWindow();
        if (window != null) {
            // Stretches the dialog to the full screen width while its height wraps its content.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dismissing the dialog as well keeps it from outliving the finished activity.
     */
    private void exitApp(View v){
        finish();
        exitDialog.dismiss();
    }

    /**
     * Hides the dialog so it can be shown again later.
     */
    private void dismissExitDialog(View v){
        exitDialog.dismiss();
    }




    //---------------------------------------------------------------------------------
    //Show Dialog to get reward
    //---------------------------------------------------------------------------------
    public void showRewardDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        // Builds a new reward dialog on every call; the confirm area is handled by
        // handleRewardClick.
        dialog.setContentView(R.layout.reward_dialog);

        // In this layout btn_delete is a LinearLayout, not a Button.
        LinearLayout btnDeleteDown = dialog.findViewById(R.id.btn_delete);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);

        // if button is clicked, close the custom dialog
        btnDeleteDown.setOnClickListener(v -> handleRewardClick(dialog,v));

        // Cancel closes the dialog without changing the reward count.
        btnCancel.setOnClickListener(v ->   dialog.dismiss());

        dialog.show();
        // Touches outside the dialog no longer close it; its buttons do.
        dialog.setCanceledOnTouchOutside(false);

        // The window exists only once the dialog is created, hence the null check.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

    }

    //---------------------------------------------------------------------------------
    //Check for Storage Permissions
    //---------------------------------------------------------------------------------
    private boolean hasStoragePermissions() {
        DebugLog.log(logTag, "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        DebugLog.log(logTag, "Build.VERSION_CODES.LOLLIPOP = " + Build.VERSION_CODES.LOLLIPOP);
        // Runtime permissions exist from API 23 onward, which is above LOLLIPOP_MR1. There,
        // INTERNET, read and write storage must all be granted; below that, the result is always
        // true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The first missing permission returns false at once.
            int internetGranted = checkSelfPermission(Manifest.permission.INTERNET);
            if (internetGranted != PackageManager.PERMISSION_GRANTED)
                return false;

            int readGranted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readGranted != PackageManager.PERMISSION_GRANTED)
                return false;
            int writeGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeGranted != PackageManager.PERMISSION_GRANTED)
                return false;

            return true;
        } else {
            return true;
        }
    }

    //---------------------------------------------------------------------------------
    //Load Ads
    //---------------------------------------------------------------------------------
    public void loadBannerAd(){
        // Creates a new banner view on each call, listened to by this activity, and adds it over
        // the content root. Errors are only printed.
        try {
            bannerAd = new MaxAdView(getString(R.string.banner_ad_unit_scan), this);
            bannerAd.setListener(this);

            // Stretch to the width of the screen
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height comes from a dimension resource; the width fills the screen.
            int height = getResources().getDimensionPixelSize( R.dimen.banner_height );
            // Gravity.BOTTOM keeps the banner at the bottom of the content frame it is added to.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM );
            bannerAd.setLayoutParams( layoutParams );
            bannerAd.setBackgroundColor(Color.WHITE);

            // Add ad view to view
            ViewGroup rootView = findViewById(android.R.id.content);

            // The content root is the frame that holds the activity's layout, so the banner
            // overlays the screen's bottom edge.
            rootView.addView(bannerAd);

            // Load the ad
            bannerAd.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Creates the interstitial once per activity; later reloads happen in the ad callbacks.
     */
    void loadInterstitialAd(){

        // Create the interstitial ad.
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitial_full_screen), this);
        // This activity receives the interstitial's load and display callbacks.
        interstitialAd.setListener(this);

        // Load the first ad.
        interstitialAd.loadAd();
    }

    /**
     * Loads the native ad shown inside the exit dialog; exitDialog must already have its layout.
     */
    void loadNativeAd(){

        try {

            // The ad's container is looked up in the exit dialog, not in the activity's layout.
            FrameLayout nativeAdLayout =  exitDialog.findViewById(R.id.native_ad_layout);

            // Create a native ad loader
            nativeAdLoader = new MaxNativeAdLoader(getString(R.string.native_exit), this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener()
            {
                // Each new ad replaces the previous one, which is destroyed first; the last one is
                // kept so onDestroy can release it.
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
                {
                    // Destroy any previously loaded native ad
                    if ( nativeAd != null )
                    {
                        nativeAdLoader.destroy( nativeAd );
                    }
                    // Save ad for cleanup.
                    nativeAd = ad;

                    // Add ad view to view.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeAdView);
                }

                // Failures and clicks are ignored, so a failed native ad is never retried.
                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) { }

                @Override
                public void onNativeAdClicked(final MaxAd ad) { }
            });

            // Only one native ad load is started per activity.
            nativeAdLoader.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The rewarded ad is obtained with getInstance for its unit id instead of being constructed,
     * and this activity listens to it.
     */
    void loadRewardedAd(){

        // Load a rewarded ad
        rewardedAd = MaxRewardedAd.getInstance( getString(R.string.reward_video), this );
        rewardedAd.setListener( this );
        // Later reloads come from onAdHidden, onAdDisplayFailed and onAdLoadFailed.
        rewardedAd.loadAd();
    }

    /**
     * Logs the call, ignores a null intent and otherwise starts the activity. Exceptions such as
     * ActivityNotFoundException reach the caller, which is what the store-link fallbacks depend
     * on.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * A null intent is ignored. The result is delivered to the activity's onActivityResult with
     * requestCode.
     */
    public static void startActivityForResultSafely(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // In this activity both folder picker codes reach the same branch of onActivityResult.
        componentActivity.startActivityForResult(intent, requestCode);
    }

}
