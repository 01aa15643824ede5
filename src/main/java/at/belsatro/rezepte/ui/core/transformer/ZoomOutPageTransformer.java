package at.belsatro.rezepte.ui.core.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages in [-1,1] stay opaque and shrink toward MIN_SCALE as they move off centre. Pages outside
 * that range are hidden.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position){
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1){ // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1){ // [-1,1]
            // Modify the default slide transition to shrink the page as well

            float scaleFactor;

            if (position <= 0) {
                // Position -1 gives lerp(1, 0.85, 1) = 0.85, and -0.5 gives 0.925.
                scaleFactor = lerp(1, MIN_SCALE, -position);
            } else {
                scaleFactor = lerp(1, MIN_SCALE, position);
            }

            // Each margin is half the size lost by scaling. For example, width 1000 at scale 0.85
            // gives a horzMargin of 75.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position < 0) {
                // Left pages shift right and right pages shift left, which pulls both toward the
                // centre, minus half the vertical margin.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            view.setAlpha(1);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }

    /**
     * f = 0 gives a and f = 1 gives b, with no clamping.
     */
    private static float lerp(float a, float b, float f){
        return a + f * (b - a);
    }
}
