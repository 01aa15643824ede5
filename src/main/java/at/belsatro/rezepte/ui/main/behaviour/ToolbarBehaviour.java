/*
 * Slides its child view up whenever a Snackbar appears, so the Snackbar does not cover it.
 */
package at.belsatro.rezepte.ui.main.behaviour;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

public class ToolbarBehaviour extends CoordinatorLayout.Behavior<View> {

    public ToolbarBehaviour(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For a 48px Snackbar resting at translationY 48 (hidden), 48-48 gives 0 and the view
        // stays put; fully shown at 0, it gives -48, lifting the view 48px.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }
}
