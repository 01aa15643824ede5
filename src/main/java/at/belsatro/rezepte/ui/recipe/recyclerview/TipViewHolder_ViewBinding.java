/*
 * Binds the two TextViews of a TipViewHolder from its item view and releases them again; the
 * lookup fails if a required view is missing or has another type.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TipViewHolder_ViewBinding<T extends TipViewHolder> implements Unbinder {
    protected T target;

    public TipViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, 
                R.id.tv_recipe_title, "field 'title'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, 
                R.id.tv_recipe, "field 'tip'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.tip = null;

        this.target = null;
    }
}
