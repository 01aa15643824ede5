/*
 * Keeps a FrameLayout content container clear of the surrounding bars inside a CoordinatorLayout
 * by resizing its margins. CoordinatorLayout calls layoutDependsOn to pick the AppBarLayout and
 * Toolbar siblings to watch, then calls onDependentViewChanged whenever one of them moves or
 * resizes. That method turns the bar's measured height into a top or bottom margin on the
 * container.
 */
package at.belsatro.rezepte.ui.main.behaviour;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import at.belsatro.rezepte.R;

public class MainContainerBehaviour extends CoordinatorLayout.Behavior<FrameLayout> {

    /**
     * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when the behaviour
     * is named in a layout attribute, so it must stay even though it is empty.
     */
    public MainContainerBehaviour(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // Every Toolbar is watched, but only the two toolbars with the ids checked below change a
        // margin.
        return (dependency instanceof AppBarLayout) || (dependency instanceof Toolbar);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        if (dependency instanceof AppBarLayout) {
            // The top margin equals the app bar's full measured height; for example, a 56px app
            // bar gives a 56px top margin.
            layoutParams.topMargin = dependency.getMeasuredHeight();
        } else if (dependency instanceof Toolbar && (dependency.getId() == R.id.mainTopToolbar || dependency.getId() == R.id.toolBarBottom)) {
            layoutParams.bottomMargin = dependency.getMeasuredHeight();
            // A toolbar set to GONE can still report its last measured height, so the margin is
            // reset to 0 to let the content reach the bottom edge.
            if (dependency.getVisibility() == View.GONE) {
                layoutParams.bottomMargin = 0;
            }
        } else {
            // Other watched toolbars leave the margins as they are and skip the layout-params
            // update.
            return true;
        }
        // Setting the params again is what triggers a new layout with the changed margin.
        child.setLayoutParams(layoutParams);
        return true;
    }
}
