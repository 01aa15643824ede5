/*
 * Connects AddShoppinglistFragment's mRecyclerView to the RecyclerView with id recyclerView,
 * failing at once if it is missing or of another type; unbind nulls the field and forgets the
 * fragment.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddShoppinglistFragment_ViewBinding<T extends AddShoppinglistFragment> implements Unbinder {
    protected T target;

    public AddShoppinglistFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so calling it twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
