/*
 * Screen that lets the user pick and edit a recipe's ingredients before adding them to the
 * shopping list. newInstance packs the recipe, plus one selected entry per ingredient, into the
 * arguments. onCreate unpacks them into mShoppingEntryList, and the adapter and row listeners read
 * and edit that list in place. The add menu action collects the checked entries, stores them with
 * the recipe through the datastore, posts the result on the bus and pops the back stack.
 * updateMenuState runs after each checkbox change and enables the add action only while at least
 * one entry is checked.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarAddToShoppingListEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AddShoppinglistFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView              mRecyclerView;

    /**
     * Shared with the adapter and both row listeners, which index it by row position; its order
     * follows the ingredients passed to newInstance.
     */
    ArrayList<AddShoppinglistFragment$ShoppingEntry>  mShoppingEntryList;
    AddShoppinglistFragment$ShoppingEntryAdapter      mAdapter;
    /**
     * Set only once the options menu has been created; until then updateMenuState does nothing.
     */
    WeakReference<MenuItem>   mAddMenuItemRef;
    Recipe                    mRecipe;

    public AddShoppinglistFragment() {
        mAddMenuItemRef = null;
    }

    public static AddShoppinglistFragment newInstance(Recipe recipe, ArrayList<String> ingredients) {
        AddShoppinglistFragment addShoppinglistFragment = new AddShoppinglistFragment();

        ArrayList<AddShoppinglistFragment$ShoppingEntry> shoppingEntries = new ArrayList<>();
        // Every entry starts selected, so with ingredients flour and eggs both rows start checked,
        // and both are added if the user changes nothing.
        for (String ingredient : ingredients) shoppingEntries.add(new AddShoppinglistFragment$ShoppingEntry(ingredient));

        Bundle args = new Bundle();
        // Wrapped with Parceler because the arguments bundle only takes Parcelable values.
        args.putParcelable("shoppingEntryList", Parcels.wrap(shoppingEntries));
        args.putParcelable("recipe", Parcels.wrap(recipe));
        addShoppinglistFragment.setArguments(args);

        return addShoppinglistFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so the list exists before onActivityCreated builds the adapter that
        // reads it.
        mShoppingEntryList = Parcels.unwrap(getArguments().getParcelable("shoppingEntryList"));
        mRecipe            = Parcels.unwrap(getArguments().getParcelable("recipe"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.add_ingredients_fab)));

        // add layout manager to the recycler view
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.integer.shoppinglist_recyclerview_spacing, getActivity()));
        // set mAdapter for the recycler view
        mAdapter = new AddShoppinglistFragment$ShoppingEntryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_add_shoppinglist, null);
        // Binding fills mRecyclerView, which onActivityCreated relies on; setHasOptionsMenu makes
        // the system call onCreateOptionsMenu for this fragment.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard opened while editing a row's text, so it does not stay up after the
        // screen stops.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
    }

    // ----------------------------------- MENU -----------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu so only this screen's add action shows.
        menu.clear();
        inflater.inflate(R.menu.add_shoppinglist, menu);
        // Kept so that updateMenuState can later enable and tint the add icon.
        mAddMenuItemRef = new WeakReference<>(menu.findItem(R.id.action_add_shoppinglist));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_shoppinglist) {

            // For example, three entries with the second unchecked yield the first and third, in
            // their original order.
            ArrayList<AddShoppinglistFragment$ShoppingEntry> selectedItems = new ArrayList<>();
            for (AddShoppinglistFragment$ShoppingEntry entry : mShoppingEntryList)
                if (entry.isSelected()) selectedItems.add(entry);

            // With nothing checked nothing is stored and no snackbar event is posted, but the
            // screen still closes.
            if (selectedItems.size() > 0) {
                // The stored entries returned by the datastore travel inside the posted event.
                List<RealmShoppingEntry> list = Datastore.Shoppinglist.addAll(mRecipe, selectedItems);
                bus.post(new ShowSnackbarAddToShoppingListEvent(getString(R.string.added_ingredients_to_list), 0, list));
            }

            // Leaves the screen whether or not anything was added.
            getFragmentManager().popBackStack();

        }
        return super.onOptionsItemSelected(item);
    }

    public void updateMenuState() {
        MenuItem menuItem = Utils.getWeakRef(mAddMenuItemRef);
        if (menuItem != null) {
            // Becomes true at the first checked entry, and the loop stops there.
            boolean startsearch = false;
            Drawable drawable = menuItem.getIcon();
            for (AddShoppinglistFragment$ShoppingEntry shoppingEntry : mShoppingEntryList) {
                if(shoppingEntry.isSelected()) {
                    startsearch = true;
                    break;
                }
            }
            if (startsearch) {
                menuItem.setEnabled(true);
                // The drawable is mutated first so the color filter does not spread to other
                // drawables that share its state.
                drawable.mutate().setColorFilter(getResources().getColor(R.color.icon_active), PorterDuff.Mode.SRC_IN);
                menuItem.setIcon(drawable);
            } else {
                menuItem.setEnabled(false);
                drawable.mutate().setColorFilter(getResources().getColor(R.color.icon_inactive), PorterDuff.Mode.SRC_IN);
                menuItem.setIcon(drawable);
            }
        }
    }

}
