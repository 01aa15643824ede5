/*
 * Moves a toolbar-shadow view together with the toolbars and passes Snackbar movement on to the
 * toolbars' own behaviours. Toolbar changes translate the shadow. Snackbar changes only call
 * onDependentViewChanged on the top toolbar's behaviour and, if it exists, the bottom toolbar's
 * behaviour, so those toolbars move in the same pass.
 */
package at.belsatro.rezepte.ui.main.behaviour;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import at.belsatro.rezepte.R;

public class ToolbarShadowBehaviour extends CoordinatorLayout.Behavior<View> {

    public ToolbarShadowBehaviour(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof Toolbar) || (dependency instanceof Snackbar.SnackbarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float offset = 0;
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // forward the snackbar movement to the toolbars' own behaviours
            final View mainTopToolbar = parent.findViewById(R.id.mainTopToolbar);
            ((CoordinatorLayout.LayoutParams) mainTopToolbar.getLayoutParams()).getBehavior().onDependentViewChanged(parent, mainTopToolbar, dependency);
            final View toolBarBottom = parent.findViewById(R.id.toolBarBottom);
            // Only the bottom toolbar is checked for null; the top toolbar lookup above assumes
            // that view is in the layout.
            if (toolBarBottom != null) {
                ((CoordinatorLayout.LayoutParams) toolBarBottom.getLayoutParams()).getBehavior().onDependentViewChanged(parent, toolBarBottom, dependency);
            }
        } else {
            // A toolbar with height 56 and no translation gives min(0, 0-56) = -56. The result is
            // 0 only once the toolbar has moved down by at least its own height.
            offset = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
            // When the toolbar is fully moved off (offset 0) or GONE, the shadow is placed at the
            // toolbar_shadow_height dimension instead.
            offset = offset == 0 || dependency.getVisibility() == View.GONE ? parent.getResources().getDimension(R.dimen.toolbar_shadow_height) : offset;
            child.setTranslationY(offset);
        }
        // Returns false for Snackbar changes, because the shadow itself was not moved, and true
        // for toolbar changes, which did move it.
        return !(dependency instanceof Snackbar.SnackbarLayout);
    }
}
