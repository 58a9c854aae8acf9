/*
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves. Only the members that the
 * app calls; no ad ever loads, so none is ready, none is shown and no reward comes from it.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
