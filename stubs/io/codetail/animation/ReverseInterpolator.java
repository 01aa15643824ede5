// Stand-in for io.codetail's CircularReveal library (not served by a registry): runs an animation
// backwards, so a reveal from 0 to the full radius closes the view instead.
package io.codetail.animation;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - input;
    }
}
