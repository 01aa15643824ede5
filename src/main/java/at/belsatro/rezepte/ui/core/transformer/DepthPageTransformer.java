/*
 * Gives a ViewPager a depth effect by setting each page's alpha, translation, scale, background
 * and elevation from its position relative to the centred page. A page leaving to the left keeps
 * the normal slide but is raised and given the pager background. A page on the right is held in
 * place, faded and shrunk, so it seems to recede beneath; pages beyond one width are hidden.
 */
package at.belsatro.rezepte.ui.core.transformer;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import at.belsatro.rezepte.R;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * Scale a right-hand page reaches at position 1; at position 0 it is full size.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
            view.setBackgroundResource(android.R.color.transparent);
            // View.setElevation exists only from API 21, so each branch guards the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(0);
            }

        } else if (position < 0) { // [-1,0)
            // Use the default slide transition when moving to the left page
            view.setAlpha(1);
            // Raised and backed by the pager drawable so it is drawn over the page shrinking
            // behind it.
            view.setBackgroundResource(R.drawable.background_recipe_pager);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(view.getResources().getDimension(R.dimen.recipe_pager_elevation));
            }

        } else if (position == 0) { // [0,0]
            // Resets every property the other branches change, so a page that settles after either
            // transition draws normally.
            view.setAlpha(1);
            view.setBackgroundResource(android.R.color.transparent);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(0);
            }

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);
            view.setBackgroundResource(android.R.color.transparent);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // Example at position 0.5: alpha 0.5, shifted left by half its width to cancel the
            // slide, scale 0.75 + 0.25 × 0.5 = 0.875.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(0);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setBackgroundResource(android.R.color.transparent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(0);
            }

        }
    }
}
