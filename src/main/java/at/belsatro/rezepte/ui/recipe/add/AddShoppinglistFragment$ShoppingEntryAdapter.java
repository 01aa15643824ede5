/*
 * Feeds the fragment's entry list to a RecyclerView. The list is read through a weak reference on
 * every call, so the adapter keeps no copy of it. Edits made through the row listeners land in the
 * same list the adapter later binds from.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.utils.Utils;

import java.lang.ref.WeakReference;

class AddShoppinglistFragment$ShoppingEntryAdapter
        extends RecyclerView.Adapter<AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder> {
    /**
     * Weak, so the adapter does not keep the fragment alive; getWeakRef yields null once the
     * fragment has been collected.
     */
    private WeakReference<AddShoppinglistFragment> mAddShoppinglistFragmentWeakRef;

    public AddShoppinglistFragment$ShoppingEntryAdapter(AddShoppinglistFragment addShoppinglistFragment) {
        mAddShoppinglistFragmentWeakRef = new WeakReference<>(addShoppinglistFragment);
    }

    @Override
    public AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view and return our customm ViewHolder
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_shopping, viewGroup, false);
        return new AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder(v, mAddShoppinglistFragmentWeakRef);
    }

    @Override
    public void onBindViewHolder(AddShoppinglistFragment$ShoppingEntryAdapter$ShoppingEntryViewHolder customViewHolder, int i) {
        AddShoppinglistFragment fragment = Utils.getWeakRef(mAddShoppinglistFragmentWeakRef);
        if (fragment != null) {
            // setText always triggers the row's text watcher, and setChecked triggers the check
            // listener when the state changes, so both callbacks also run during binding.
            final AddShoppinglistFragment$ShoppingEntry entry = fragment.mShoppingEntryList.get(i);
            customViewHolder.entry.setText(entry.getEntry());
            customViewHolder.isSelected.setChecked(entry.isSelected());
        }

    }

    @Override
    public int getItemCount() {
        AddShoppinglistFragment fragment = Utils.getWeakRef(mAddShoppinglistFragmentWeakRef);
        // Once the fragment has been collected the list shows zero rows.
        return fragment != null ? fragment.mShoppingEntryList.size() : 0;
    }
}
