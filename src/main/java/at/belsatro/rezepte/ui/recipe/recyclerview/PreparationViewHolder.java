/*
 * Shows a recipe's preparation text, converted from HTML, under a fixed title. It reuses the
 * ingredient-group layout's view ids.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PreparationViewHolder extends RecyclerView.ViewHolder {
    // views
    @BindView(R.id.recipe_ingredient_group_title)
    protected TextView title;
    @BindView(R.id.recipe_ingredient_group_ingredients)
    protected TextView preparation;

    protected View view;

    public PreparationViewHolder(View root) {
        super(root);
        this.view = root;
        ButterKnife.bind(this, this.view);

        // This is set once, so that links in the converted HTML respond to taps.
        this.preparation.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(Recipe recipe) {
        CharSequence htmlPreparation = Html.fromHtml(recipe.getPreparation());
        // drop trailing whitespace left over from the html conversion
        CharSequence trimmedPreparation = htmlPreparation.subSequence(0, TextUtils.getTrimmedLength(htmlPreparation));

        title.setText(BelsatroApp.getRes().getString(R.string.recipes_preparation_title));
        preparation.setText(trimmedPreparation);
    }
}
