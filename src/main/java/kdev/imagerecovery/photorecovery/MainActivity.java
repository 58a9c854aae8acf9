/*
 * Runs a photo scan in one of three modes chosen by the "QuickScan" intent extra, shows the photos
 * it finds in a grid, and saves the user's selection into the recovery directory. Scan and save
 * tasks report back through ScanHandler by message code: 1000 and 4000 deliver the result list,
 * 3000 updates the status text, and 2000 clears the selection and offers to open the
 * restored-photos screen. Alongside the scan, the activity loads a banner, two interstitials and
 * three native ads, and retries failed interstitial loads with a growing delay. Back and the
 * toolbar home button both lead to an exit-confirm dialog, and onDestroy releases every ad object
 * and pending retry.
 */
package kdev.imagerecovery.photorecovery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kdev.restoredelete.photos.R;

public class MainActivity extends AppCompatActivity implements MaxAdViewAdListener {
    /**
     * Directory that recovered photos are written to; onCreate picks it by SDK level and creates
     * it if it is missing.
     */
    File saveDir;
    /**
     * Value of the "QuickScan" extra: 1 starts PhotoSearchTask, 0 MediaScanTask, 2
     * WhatsAppScanTask; any other value starts no scan.
     */
    int quickScanMode;
    private GridView photoGrid;
    private ImageGridViewAdapter photoAdapter;
    private Button repairButton;
    private Button closeButton;
    TextView statusText;
    /**
     * Shared by every background task this screen starts; it is created in onCreate, so its
     * messages are handled on the main thread.
     */
    private ScanHandler scanHandler;
    ImageView scanAnimImage;
    RelativeLayout scanLayout;
    /**
     * Checked for null before use in both onDestroy and onActivityResult.
     */
    private ResultCallback resultCallback;
    private String className = this.getClass().getName();
    /**
     * Backing list for photoAdapter; ScanHandler refills it in place so the adapter keeps seeing
     * the same list object.
     */
    private ArrayList<SelectedPhoto> photoItems = new ArrayList<>();

    /**
     * Each dialog is built once in onCreate and reused; showOpenDialog and showExitDialog
     * re-attach the button listeners every time they run.
     */
    Dialog openDialog, confirmDialog;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // requireNonNull throws if the launching intent has no extras; a missing "QuickScan" key
        // yields getInt's default of 0, which selects MediaScanTask.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        quickScanMode = bundle.getInt("QuickScan");
        setSupportActionBar(findViewById(R.id.detail_toolbar));
        ActionBar actionBar = getSupportActionBar();

        // Both dialogs need their layouts set before loadOpenNativeAd and loadExitNativeAd run,
        // because those methods look up native_ad_layout inside the dialogs.
        openDialog = new Dialog(MainActivity.this);
        openDialog.setContentView(R.layout.open_restored);

        confirmDialog = new Dialog(MainActivity.this);
        confirmDialog.setContentView(R.layout.confirm_back);

        loadFullScreenAd();
        loadConfirmAd();
        loadMainNativeAd();
        loadOpenNativeAd();
        loadExitNativeAd();
        loadBannerAd();
        // loadBannerAd has already attached the banner to the content root; auto refresh keeps
        // reloading it while it is shown.
        bannerAd.setVisibility(View.VISIBLE);
        bannerAd.startAutoRefresh();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.photos_scan_rslt));
        }
        // From Q on, the directory comes from AppStorage.getRecoveryDir; below Q it comes from the
        // fixed AppStorage.recoveryPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveDir = AppStorage.getRecoveryDir(this);
        } else {
            this.saveDir = new File(AppStorage.recoveryPath);
        }
        // mkdir creates only the last path element, so the parent of saveDir must already exist.
        if (!this.saveDir.exists()) {
            this.saveDir.mkdir();
        }
        // The handler exists before any task starts, because every task receives it in its
        // constructor.
        scanHandler = new ScanHandler();
        this.photoGrid = findViewById(R.id.grid_view);
        this.photoAdapter = new ImageGridViewAdapter(this, this.photoItems);
        this.photoGrid.setAdapter(this.photoAdapter);
        this.repairButton = findViewById(R.id.btn_repair);
        this.statusText = findViewById(R.id.txt_actv_main);
        this.closeButton = findViewById(R.id.btn_close);
        this.scanLayout = findViewById(R.id.lay_scan);
        this.scanAnimImage = findViewById(R.id.iv_start_scan_anim);


        // The scan animation keeps running until ScanHandler receives a result and fades it out.
        this.scanAnimImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scan_animation));
        if (quickScanMode == 1) {
            PhotoSearchTask photoSearchTask = new PhotoSearchTask(this, scanHandler);
            photoSearchTask.execute();
        } else if (quickScanMode == 0) {
            MediaScanTask mediaScanTask = new MediaScanTask(this, this.scanHandler);
            mediaScanTask.execute();
        } else if (quickScanMode == 2) {
            WhatsAppScanTask whatsAppScanTask = new WhatsAppScanTask(this, scanHandler);
            whatsAppScanTask.execute();
        }

        repairButton.setOnClickListener(this::onRepairClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }
    /**
     * Shows the "open restored" dialog. Its btn_delete button opens the restored-photos screen and
     * btn_cancel just dismisses. setLayout runs after show() so the dialog's window spans the full
     * screen width and wraps its height.
     */
    public void showOpenDialog(){
        openDialog.setTitle(getResources().getString(R.string.txt_dl_single));
        Button deleteButton = openDialog.findViewById(R.id.btn_delete);
        Button cancelButton = openDialog.findViewById(R.id.btn_cancel);
        deleteButton.setOnClickListener(this::onOpenRestoredClick);
        cancelButton.setOnClickListener(this::onOpenCancelled);
        openDialog.show();
        Window window = openDialog.getWindow();
        if (window != null)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Pending ad retries are removed first so no reload runs after teardown. Each loaded native ad
     * is destroyed before its loader, and the null checks cover ads that never finished loading.
     */
    @Override
    public void onDestroy() {
        if (null != resultCallback){
            resultCallback.release();
        }
        adRetryHandler.removeCallbacksAndMessages(null);
        bannerAd.destroy();
        fullScreenAd.destroy();
        confirmAd.destroy();
        if (mainNativeAd != null) {
            mainNativeLoader.destroy(mainNativeAd);
        }
        if (openNativeAd != null) {
            openNativeLoader.destroy(openNativeAd);
        }
        if (exitNativeAd != null) {
            exitNativeLoader.destroy(exitNativeAd);
        }
        mainNativeLoader.destroy();
        openNativeLoader.destroy();
        exitNativeLoader.destroy();
        super.onDestroy();
    }

    /**
     * PhotoSaveTask gets the same handler as the scan tasks, so its progress and completion
     * messages arrive at ScanHandler.
     */
    public void recoverPhotos(ArrayList<SelectedPhoto> photos) {
        new PhotoSaveTask(this, photos, this.scanHandler).execute();
    }

    /**
     * A count of zero clears the button label; any other count is shown as plain digits, so 3
     * becomes "3".
     */
    public void setRepairCount(int count) {
        if (count == 0) {
            this.repairButton.setText("");
        } else {
            this.repairButton.setText(count + "");
        }
    }

    /**
     * Saves the current selection only when it holds between 1 and 10000 items: 0 or 10001 shows
     * the "please select" toast, while 10000 passes. The selection is read again from the adapter
     * when it is passed to recoverPhotos.
     */
    private void onRepairClick(View view) {
        if (this.photoAdapter == null) {
            return;
        }
        ArrayList<SelectedPhoto> selectedPhotos = this.photoAdapter.getSelectedItems();
        DebugLog.log(this.className, "data size = " + selectedPhotos.size());
        if (selectedPhotos.size() == 0 ) {
            Toast.makeText(this, getResources().getString(R.string.please_seleted_photo),  Toast.LENGTH_SHORT).show();
        } else if (selectedPhotos.size() > 10000) {
            Toast.makeText(this, getResources().getString(R.string.please_seleted_photo), Toast.LENGTH_SHORT).show();
        } else {
            recoverPhotos(this.photoAdapter.getSelectedItems());
        }
    }

    private void onCloseClick(View view) {
        scanLayout.setVisibility(View.GONE);
    }

    /**
     * The interstitial is shown only if it has loaded, but MainRestoredPics starts either way.
     */
    private void onOpenRestoredClick(View view) {
        if (fullScreenAd.isReady()) {
            fullScreenAd.showAd();
        }
        startActivity(new Intent(this, MainRestoredPics.class));
        openDialog.dismiss();
    }

    private void onOpenCancelled(View view) {
        openDialog.dismiss();
    }
    /**
     * finish() is called before the confirm interstitial is shown, so the ad appears as this
     * screen closes.
     */
    private void onExitConfirmed(View view) {
        finish();
        confirmDialog.dismiss();
        if (confirmAd.isReady()) {
            confirmAd.showAd();
        }
    }

    private void onExitCancelled(View view) {
        confirmDialog.dismiss();
    }

    /**
     * The toolbar home arrow opens the exit-confirm dialog instead of navigating up directly.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
            case android.R.id.home:
                showExitDialog();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);

        }
    }

    /**
     * Same pattern as showOpenDialog but on the confirm_back layout: btn_delete confirms leaving
     * and btn_cancel only dismisses.
     */
    public void showExitDialog() {
        confirmDialog.setTitle(getResources().getString(R.string.txt_dl_single));
        Button deleteButton = confirmDialog.findViewById(R.id.btn_delete);
        Button cancelButton = confirmDialog.findViewById(R.id.btn_cancel);
        deleteButton.setOnClickListener(this::onExitConfirmed);
        cancelButton.setOnClickListener(this::onExitCancelled);
        confirmDialog.show();
        Window window = confirmDialog.getWindow();
        if (window != null)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * super is not called, so Back never closes the screen without confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private MaxAdView bannerAd;

    /**
     * Builds a full-width banner with the height from banner_height, pins it to the bottom of the
     * content root, and starts loading it. Any exception is printed and swallowed.
     */
    public void loadBannerAd() {
        try {
            // Create the banner ad with an ad unit ID
            bannerAd = new MaxAdView(getString(R.string.banner_ad_unit_scan), this);
            bannerAd.setListener(this);

            // Stretch the banner ad to full width at the bottom
            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    heightPx,
                    Gravity.BOTTOM);
            bannerAd.setLayoutParams(layoutParams);
            bannerAd.setBackgroundColor(Color.WHITE);
            // Add the ad view to the activity layout
            ViewGroup rootView = findViewById(android.R.id.content);
            rootView.addView(bannerAd);

            // Load the ad
            bannerAd.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * fullScreenAd is shown after scan results arrive and before the restored-photos screen opens;
     * confirmAd is shown when the user confirms exit.
     */
    private MaxInterstitialAd fullScreenAd;
    private MaxInterstitialAd confirmAd;

    /**
     * The activity is the listener, so its onAdLoadFailed, onAdHidden and onAdDisplayFailed serve
     * this ad and confirmAd alike.
     */
    void loadFullScreenAd() { // Interstitial Ad
        fullScreenAd = new MaxInterstitialAd(getString(R.string.interstitial_full_screen), this);
        fullScreenAd.setListener(this);
        fullScreenAd.loadAd();
    }

    void loadConfirmAd() {
        confirmAd = new MaxInterstitialAd(getString(R.string.interstitial_confirm), this);
        confirmAd.setListener(this);
        confirmAd.loadAd();
    }

    /**
     * Each loader is paired with the ad it last delivered, which is kept so that the next load or
     * onDestroy can destroy it.
     */
    private MaxNativeAdLoader mainNativeLoader , openNativeLoader, exitNativeLoader;
    private MaxAd mainNativeAd, openNativeAd, exitNativeAd;

    /**
     * Fills the activity's native_ad_layout. Each successful load destroys the previous ad and
     * replaces the container's children; load failures and clicks are ignored.
     */
    void loadMainNativeAd() {

        try {
            FrameLayout container = findViewById(R.id.native_ad_layout);
            mainNativeLoader = new MaxNativeAdLoader(getString(R.string.native_main), this);
            mainNativeLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                    // Clean up any pre-existing native ad.
                    if (mainNativeAd != null) {
                        mainNativeLoader.destroy(mainNativeAd);
                    }
                    // Save ad for cleanup.
                    mainNativeAd = maxAd;
                    // Add ad view to view.
                    container.removeAllViews();
                    container.addView(maxNativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                }

                @Override
                public void onNativeAdClicked(@NonNull MaxAd maxAd) {
                }
            });
            mainNativeLoader.loadAd();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same as loadMainNativeAd, but the container is inside openDialog, so the ad is ready before
     * that dialog is shown.
     */
    void loadOpenNativeAd() {

        try {
            FrameLayout container = openDialog.findViewById(R.id.native_ad_layout);
            openNativeLoader = new MaxNativeAdLoader(getString(R.string.native_open), this);
            openNativeLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                    // Clean up any pre-existing native ad.
                    if (openNativeAd != null) {
                        openNativeLoader.destroy(openNativeAd);
                    }
                    // Save ad for cleanup.
                    openNativeAd = maxAd;
                    // Add ad view to view.
                    container.removeAllViews();
                    container.addView(maxNativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                }

                @Override
                public void onNativeAdClicked(@NonNull MaxAd maxAd) {
                }
            });
            openNativeLoader.loadAd();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same as loadOpenNativeAd, but for the container inside confirmDialog.
     */
    void loadExitNativeAd() {

        try {
            FrameLayout container = confirmDialog.findViewById(R.id.native_ad_layout);
            exitNativeLoader = new MaxNativeAdLoader(getString(R.string.native_exit), this);
            exitNativeLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                    // Clean up any pre-existing native ad.
                    if (exitNativeAd != null) {
                        exitNativeLoader.destroy(exitNativeAd);
                    }
                    // Save ad for cleanup.
                    exitNativeAd = maxAd;
                    // Add ad view to view.
                    container.removeAllViews();
                    container.addView(maxNativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                }

                @Override
                public void onNativeAdClicked(@NonNull MaxAd maxAd) {
                }
            });
            exitNativeLoader.loadAd();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    /**
     * Receives task messages on the main thread and updates the UI according to message.what;
     * unknown codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public class ScanHandler extends Handler {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Scan finished with a result list in message.obj.
            if (message.what == 1000) {
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                fadeOut.setFillAfter(true);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MainActivity.this.scanAnimImage.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // Shown before the grid is refilled, and only if the ad is ready.
                if (fullScreenAd.isReady()) {
                    fullScreenAd.showAd();
                }
                MainActivity.this.photoItems.clear();
                // message.obj must be an ArrayList, and its elements are expected to be
                // SelectedPhoto; clear-then-addAll keeps the adapter's list reference valid.
                MainActivity.this.photoItems.addAll((ArrayList) message.obj);
                MainActivity.this.photoAdapter.notifyDataSetChanged();
                MainActivity.this.repairButton.setVisibility(View.VISIBLE);
                MainActivity.this.closeButton.setVisibility(View.VISIBLE);
                MainActivity.this.scanAnimImage.clearAnimation();
                // setFillAfter keeps the image at zero alpha when the fade ends, and the listener
                // then also makes it INVISIBLE.
                MainActivity.this.scanAnimImage.startAnimation(fadeOut);

            } else if (message.what == 2000) {
                // Clearing the selection before showing the dialog means the grid shows nothing
                // selected once the save completes.
                MainActivity.this.photoAdapter.clearSelection();
                MainActivity.this.photoAdapter.notifyDataSetChanged();
                MainActivity.this.showOpenDialog();

            } else if (message.what == 3000) {
                // message.obj is shown as text followed by the rest_found string, so an obj of 12
                // displays "12 " plus that string.
                MainActivity.this.statusText.setText(message.obj.toString() + " " + MainActivity.this.getResources().getString(R.string.rest_found));


            } else if (message.what == 4000) {
                // Same effect as code 1000; the only difference is that the interstitial is shown
                // before the fade animation is built.
                if (fullScreenAd.isReady()) {
                    fullScreenAd.showAd();
                }
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                fadeOut.setFillAfter(true);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MainActivity.this.scanAnimImage.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                MainActivity.this.photoItems.clear();
                MainActivity.this.photoItems.addAll((ArrayList) message.obj);
                MainActivity.this.photoAdapter.notifyDataSetChanged();
                MainActivity.this.repairButton.setVisibility(View.VISIBLE);
                MainActivity.this.closeButton.setVisibility(View.VISIBLE);
                MainActivity.this.scanAnimImage.clearAnimation();
                MainActivity.this.scanAnimImage.startAnimation(fadeOut);

            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The retry counter is shared by all ads using this listener, so any successful load
        // resets the backoff for all of them.
        adLoadRetries = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        adLoadRetries++;
        // The delay doubles per failure and is capped at 2^6: the first failure waits 2 s, the
        // second 4 s, and the sixth and later failures wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadRetries)));

        // Only the interstitial that failed is reloaded; the banner is not reloaded here.
        // The Handler runs this on the main thread's Looper.
        adRetryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.equals(getString(R.string.interstitial_full_screen))) {
                    fullScreenAd.loadAd();
                } else if (adUnitId.equals(getString(R.string.interstitial_confirm))) {
                    confirmAd.loadAd();
                }
        }
        }, delayMillis);
    }

    /**
     * Count of consecutive load failures since the last successful load of any ad.
     */
    private int adLoadRetries;
    /**
     * Created with the activity's main Looper; onDestroy removes its pending retries.
     */
    private final Handler adRetryHandler = new Handler();

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Both interstitials are reloaded whenever any ad hides, whichever one was shown.
        fullScreenAd.loadAd();
        confirmAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display triggers the same reload of both interstitials.
        fullScreenAd.loadAd();
        confirmAd.loadAd();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 with RESULT_OK is forwarded, and only while a callback is set.
        if (resultCallback != null && requestCode == 1001 && resultCode == RESULT_OK) {
            resultCallback.handleResult(requestCode, resultCode, data);
        }
    }

}
