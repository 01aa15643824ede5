/*
 * Assigns the four view fields of a BookViewHolder from its row view, which ButterKnife.bind runs
 * in the holder's constructor, and nulls those fields again on unbind().
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookViewHolder_ViewBinding<T extends BookViewHolder> implements Unbinder {
    protected T target;

    public BookViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, naming the field in the message.
        target.image = Utils.findRequiredViewAsType(source, R.id.recipe_book_item_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.recipe_book_item_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.recipe_book_item_subtitle, "field 'subtitle'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.recipe_book_item_auth, "field 'author'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind() fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.title = null;
        target.subtitle = null;
        target.author = null;

        this.target = null;
    }
}
