/*
 * Row holder for the text field and checkbox of one shopping item. Each holder attaches one text
 * watcher and one check listener when it is created. Both keep this holder, to look up its current
 * row position, and a weak reference to the fragment whose list they update.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import at.belsatro.rezepte.R;

import java.lang.ref.WeakReference;

public class AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder extends RecyclerView.ViewHolder {
    protected EditText entry;
    protected CheckBox isSelected;

    public AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder(View v, WeakReference<AddShoppinglistFragment> fragmentRef) {
        super(v);
        entry = (EditText) v.findViewById(R.id.shopping_list_item_edittext);
        isSelected = (CheckBox) v.findViewById(R.id.shopping_list_item_checkbox);
        entry.addTextChangedListener(new ShoppingEntryTextWatcher(this, fragmentRef));
        isSelected.setOnCheckedChangeListener(new ShoppingEntryCheckedListener(this, fragmentRef));
    }
}
