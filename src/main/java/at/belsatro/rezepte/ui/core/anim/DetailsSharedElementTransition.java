/*
 * Shared-element transition that animates bounds, transform and image matrix together at a third
 * of the medium animation duration, using the Lollipop transition API.
 */
package at.belsatro.rezepte.ui.core.anim;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DetailsSharedElementTransition extends TransitionSet {

    public DetailsSharedElementTransition() {
        setOrdering(ORDERING_TOGETHER);
        // This is integer division: a medium duration of 300 ms gives 100 ms, and 301 ms also
        // gives 100 ms.
        setDuration(BelsatroApp.getRes()
                               .getInteger(R.integer.animation_duration_medium) / 3);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());

    }
}
