/*
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves. Only the members that the
 * app calls; no ad ever loads, so none is ready, none is shown and no reward comes from it.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
    }

    /**
     * Never calls back, not even onNativeAdLoadFailed as the SDK does.
     */
    public void loadAd() {
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
