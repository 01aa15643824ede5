/*
 * Keeps an entry's selected flag in step with its row checkbox. On each change it writes the new
 * state into the fragment's list at the holder's current layout position. It then asks the
 * fragment to refresh the add action, so the action reflects the change at once. If the fragment
 * has been collected, the change is dropped.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.widget.CompoundButton;

import at.belsatro.rezepte.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ShoppingEntryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WeakReference<AddShoppinglistFragment> fragmentRef;
    final AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder holder;

    ShoppingEntryCheckedListener(AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder holder, WeakReference<AddShoppinglistFragment> fragmentRef) {
        this.holder = holder;
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddShoppinglistFragment fragment = Utils.getWeakRef(fragmentRef);
        if (fragment != null) {
            ArrayList<AddShoppinglistFragment$ShoppingEntry> shoppingEntryList = fragment.mShoppingEntryList;
            // The position is read when the callback fires rather than stored, so the same
            // listener serves whichever entry the recycled holder shows.
            shoppingEntryList.get(holder.getLayoutPosition()).setIsSelected(isChecked);
            fragment.updateMenuState();
        }
    }
}
