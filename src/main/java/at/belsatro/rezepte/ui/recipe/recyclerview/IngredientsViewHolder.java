/*
 * Shows one ingredient group as a title and a single TextView of bulleted lines. bind() builds one
 * text line per ingredient from its quantity, unit, name and note. It records each line's length
 * and then lays one BulletSpan over each line's range.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

public class IngredientsViewHolder extends RecyclerView.ViewHolder {
    // views
    @BindView(R.id.recipe_ingredient_group_title)
    protected TextView title;
    @BindView(R.id.recipe_ingredient_group_ingredients)
    protected TextView ingredients;

    protected View view;

    public IngredientsViewHolder(View root) {
        super(root);
        this.view = root;
        ButterKnife.bind(this, this.view);
    }

    public void bind(ParsedIngredientGroup group) {
        // The title is set to null explicitly so that a recycled holder does not keep the previous
        // group's title.
        if (group.getTitle() != null) {
            title.setText(group.getTitle());
        } else {
            title.setText(null);
        }

        Collection<Ingredient> currentGroupIngredients = group.getIngredients();
        ArrayList<Integer> bulletLengths = new ArrayList<>();
        String bulletText = "";

        for (Ingredient ingredient : currentGroupIngredients) {
            // a single bullet ingredient for the recyclerview
            String line = "";
            String quantity = ingredient.getQuantity();
            String unit = ingredient.getUnit();
            String note = ingredient.getNote();
            // bullet text
            if (quantity != null && !quantity.isEmpty() && !quantity.equals("0")) {
                line = ingredient.getQuantity() + " ";
            }
            if (unit != null && !unit.isEmpty()) {
                line += ingredient.getUnit() + " ";
            }
            line += ingredient.getName();
            if (note != null && !note.isEmpty()) {
                line += " (" + note + ")";
            }
            line += "\n";

            // Each length includes the newline, so the spans tile the text with no gaps.
            bulletLengths.add(line.length());
            bulletText += line;
        }
        // For example "2 EL Mehl\n" (10) and "Salz\n" (5) become 14 characters with lengths [10,
        // 4], giving spans [0,10) and [10,14). An empty group gets no text and no spans.
        if (!bulletText.isEmpty()) {
            // remove last "\n"
            bulletText = bulletText.substring(0, bulletText.length() - 1);
            // reduce length of last element for last "\n"
            bulletLengths.set(bulletLengths.size() - 1, bulletLengths.get(bulletLengths.size() - 1) - 1);
        }

        SpannableString spanBulletText = new SpannableString(bulletText);
        int position = 0;
        for (int bulletPointWidth : bulletLengths) {
            spanBulletText.setSpan(
                    new BulletSpan((int) BelsatroApp.getRes().getDimension(
                            R.dimen.recipefragment_ingredient_spacing)
                    ),
                    position,
                    position + bulletPointWidth,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            position += bulletPointWidth;
        }
        ingredients.setText(spanBulletText);
    }
}
