/*
 * Attaches three views of the recipes layout to the fragment's fields and detaches them later. The
 * constructor looks up each view by id under the given root and fails if a view is missing or has
 * the wrong type. unbind sets the fields back to null so the fragment no longer holds the views.
 */
package at.belsatro.rezepte.ui.recipe;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecipesFragment_ViewBinding<T extends RecipesFragment> implements Unbinder {
    protected T target;

    public RecipesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
        target.mPagesCardView = Utils.findRequiredViewAsType(source, R.id.pages_cardview, "field 'mPagesCardView'", CardView.class);
        target.mPagesTextView = Utils.findRequiredViewAsType(source, R.id.pages, "field 'mPagesTextView'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so calling unbind a second time throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mPagesCardView = null;
        target.mPagesTextView = null;

        this.target = null;
    }
}
