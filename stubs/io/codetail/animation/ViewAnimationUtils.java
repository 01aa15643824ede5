// Stand-in for io.codetail's CircularReveal library (not served by a registry): the circular reveal
// comes from the platform's android.view.ViewAnimationUtils.
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius,
                                                       float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                startRadius, endRadius));
    }
}
