/*
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves. Only the members that the
 * app calls; no ad ever loads, so none is ready, none is shown and no reward comes from it.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
    }
}
