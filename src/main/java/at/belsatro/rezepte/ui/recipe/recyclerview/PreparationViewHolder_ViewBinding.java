/*
 * Assigns the title and preparation views of a PreparationViewHolder from its row, which
 * ButterKnife.bind runs in the holder's constructor, and nulls both fields on unbind().
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreparationViewHolder_ViewBinding<T extends PreparationViewHolder> implements Unbinder {
    protected T target;

    public PreparationViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These are the same ids as the ingredient-group row, because the preparation row uses
        // that layout's views.
        target.title = Utils.findRequiredViewAsType(source, R.id.recipe_ingredient_group_title, "field 'title'", TextView.class);
        target.preparation = Utils.findRequiredViewAsType(source, R.id.recipe_ingredient_group_ingredients, "field 'preparation'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once the target has been cleared, a second unbind() throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.preparation = null;

        this.target = null;
    }
}
