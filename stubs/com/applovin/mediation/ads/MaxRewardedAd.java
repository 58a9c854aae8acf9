/*
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves. Only the members that the
 * app calls; loading, readiness and showing are FullscreenAd's.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {

    /**
     * Makes a new ad on each call, while the SDK reuses one per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        listen(listener);
    }
}
