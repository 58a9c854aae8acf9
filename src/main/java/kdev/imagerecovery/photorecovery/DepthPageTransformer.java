/*
 * Animates ViewPager pages. The page moving off to the left stays fully visible at normal size.
 * The page coming in from the right is held in place while it fades in and grows from a smaller
 * size.
 */
package kdev.imagerecovery.photorecovery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // 0.75 ~ 1
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);

            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]

            view.setAlpha(1 - position);

            // This offset cancels the pager's own slide, so the page stays put. At position 0.5,
            // alpha is 0.5 and the scale is 0.75 + 0.5 * 0.25 = 0.875.
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = 0.75f + (1 - Math.abs(position)) * 0.25f;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
