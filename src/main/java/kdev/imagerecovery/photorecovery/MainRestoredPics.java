/*
 * Lists every file in the recovery directory as a three-column thumbnail grid under a bottom
 * banner, and asks for an in-app review when it opens. The directory is chosen by SDK level in the
 * same way as on the scan screen. Tapping a cell closes this screen and opens DetailActivity with
 * the whole image list and the tapped position.
 */
package kdev.imagerecovery.photorecovery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;

import kdev.restoredelete.photos.R;

public class MainRestoredPics extends AppCompatActivity implements MaxAdViewAdListener {

    PhotoAdapter photoAdapter;
    RecyclerView recyclerView;
    File storageDir;
    String[] filePaths;
    File[] fileArray;
    /**
     * Static, so it counts taps across every instance; as a byte it wraps from 127 to -128.
     */
    public static byte clickCount = 0;

    private ReviewManager reviewManager;
    /**
     * Model list passed both to PhotoAdapter and, on a tap, to DetailActivity.
     */
    ArrayList<ImageModel> images = new ArrayList<>();

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_restored);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir  = AppStorage.getRecoveryDir(this);
        } else {
            storageDir = new File(AppStorage.recoveryPath);
        }

        // The review request is asynchronous; launchReviewFlow runs only after it completes.
        reviewManager = ReviewManagerFactory.create(this);
        requestReviewInfo();
        // Load banner ad
        loadBannerAd();
        bannerAd.setVisibility(View.VISIBLE);
        bannerAd.startAutoRefresh();

        try {
            // listFiles returns null when the directory is missing or unreadable. filePaths then
            // stays null, the loop below throws, and the catch leaves images empty.
            fileArray = storageDir.listFiles();
            if (fileArray != null) {
                filePaths = new String[fileArray.length];
                for (int i = 0; i < fileArray.length; i++) {
                    filePaths[i] = fileArray[i].getAbsolutePath();
                }
            }

            // Titles follow listFiles order, which is not sorted: "Image 0", "Image 1", and so on.
            for (int i = 0; i < filePaths.length; i++) {
                ImageModel imageModel = new ImageModel();
                imageModel.setTitle("Image " + i);
                imageModel.setPath(filePaths[i]);
                images.add(imageModel);
            }
        } catch (Exception ignored) {
        }
        setSupportActionBar(findViewById(R.id.detail_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.recovred_photo));
        }
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        photoAdapter = new PhotoAdapter(this, images);
        recyclerView.setAdapter(photoAdapter);

        // Cell taps are detected by ItemClickListener on the RecyclerView, not by the adapter.
        recyclerView.addOnItemTouchListener(new ItemClickListener(this, this::onItemClicked));

    }

    /**
     * This screen finishes before DetailActivity starts, so it is not kept on the back stack. The
     * extra carries the full images list, which requires ImageModel to be Parcelable. Exceptions
     * from startActivity are swallowed.
     */
    private void onItemClicked(View view, int pos) {

        finish();
        clickCount++;
        Intent i = new Intent(this, DetailActivity.class);
        try {
            i.putParcelableArrayListExtra("data", images);
            i.putExtra("pos", pos);
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);

        }
    }

    /**
     * The review flow launches only if the info request succeeded; a failed request is skipped
     * silently.
     */
    private void launchReviewFlow(Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(
                    task -> {
                        // Nothing to do once the review flow has finished.
                    });
        }
    }

    /**
     * Banner events need no handling here; unlike the scan screen, this screen does not retry
     * failed loads.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    private MaxAdView bannerAd;

    /**
     * Uses the same banner ad unit and bottom layout as the scan screen, and swallows any
     * exception after printing it.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests review info and hands the finished task to launchReviewFlow.
     */
    private void requestReviewInfo() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewFlow(task));

    }
}
