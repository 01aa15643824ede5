/*
 * Shows a recipe's tip as a list row: a fixed localized title, and the tip's HTML rendered as
 * styled text with clickable links. ButterKnife injects the views in the constructor, so bind only
 * sets text.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TipViewHolder extends RecyclerView.ViewHolder {

    protected View view;
    @BindView(R.id.tv_recipe_title)
    protected TextView title;
    @BindView(R.id.tv_recipe)
    protected TextView tip;

    public TipViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
        // Without LinkMovementMethod, links in the HTML tip would not respond to taps.
        tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(final Recipe recipe) {
        Spanned parsedTip = Html.fromHtml(recipe.getTip());
        // Cut to the trimmed length so trailing whitespace from the HTML conversion is not shown.
        CharSequence trimmedParsedTip = parsedTip.subSequence(0, TextUtils.getTrimmedLength
                (parsedTip));

        title.setText(BelsatroApp.getRes().getString(R.string.tip));
        tip.setText(trimmedParsedTip);
    }
}
