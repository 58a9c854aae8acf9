/*
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves. Only the members that the
 * app calls; no ad ever loads, so none is ready, none is shown and no reward comes from it.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

/** An empty banner slot: a plain view the app can add to its layout. */
public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /**
     * The listener is dropped, so loadAd never calls back, not even onAdLoadFailed as the SDK
     * does.
     */
    public void setListener(MaxAdViewAdListener listener) {
    }

    public void loadAd() {
    }

    public void startAutoRefresh() {
    }

    public void destroy() {
    }
}
