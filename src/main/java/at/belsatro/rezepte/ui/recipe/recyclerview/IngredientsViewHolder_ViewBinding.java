/*
 * Assigns the title and ingredients views of an IngredientsViewHolder from its row, which
 * ButterKnife.bind runs in the holder's constructor, and nulls both fields on unbind().
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IngredientsViewHolder_ViewBinding<T extends IngredientsViewHolder> implements Unbinder {
    protected T target;

    public IngredientsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.recipe_ingredient_group_title, "field 'title'", TextView.class);
        target.ingredients = Utils.findRequiredViewAsType(source, R.id.recipe_ingredient_group_ingredients, "field 'ingredients'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.ingredients = null;

        this.target = null;
    }
}
