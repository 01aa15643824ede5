/*
 * Copies each edit of a row's text field into the matching entry of the fragment's list, so the
 * text later stored is what the user typed. Only onTextChanged acts; it finds the entry by the
 * holder's layout position at that moment. It does nothing once the fragment has been collected.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.text.Editable;
import android.text.TextWatcher;

import at.belsatro.rezepte.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ShoppingEntryTextWatcher implements TextWatcher {
    final WeakReference<AddShoppinglistFragment> fragmentRef;
    final AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder holder;

    ShoppingEntryTextWatcher(AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder holder, WeakReference<AddShoppinglistFragment> fragmentRef) {
        this.holder = holder;
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AddShoppinglistFragment fragment = Utils.getWeakRef(fragmentRef);
        if (fragment != null) {
            ArrayList<AddShoppinglistFragment$ShoppingEntry> shoppingEntryList = fragment.mShoppingEntryList;
            // The whole text replaces the entry on each change, so typing s after egg sets the
            // entry to eggs. The setText call during binding also lands here, with the text just
            // bound.
            shoppingEntryList.get(holder.getLayoutPosition()).setEntry(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
