/*
 * The fragment owns two in-memory lists, open and done, loaded from Datastore; the adapter reaches
 * them and the fragment's methods only through a weak reference, and the row view holders call
 * back into addEntry, setDone, setTitle and removeEntry. Each change to the lists follows the same
 * order: mutate the list, write through Datastore, renumber positions where order changed, notify
 * the adapter at the matching adapter positions, then refresh the menu. The removal methods hand
 * both lists and the adapter to the snackbar events so that undo can put entries back and redraw.
 */
package at.belsatro.rezepte.ui.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.events.ActivityActivateDrawerLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarShoppingListCleanEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarShoppingListItemRemovedEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The shopping list: a row to add an entry, then the open entries, then the done ones, each in
 * stored position order. Entries are checked off, edited in place and removed with undo; the done
 * ones are cleared at once with undo, and the open ones are shared as text.
 */
public class ShoppinglistFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Open entries, shown from adapter position 1. The undo snackbars put entries back into these
     * two lists, so they must be mutable.
     */
    List<RealmShoppingEntry> mShoppingEntryList;
    /**
     * Done entries, shown after the open ones.
     */
    List<RealmShoppingEntry> mShoppingEntryListDone;
    /**
     * Created in onActivityCreated only after both lists exist, because getItemCount and
     * onBindViewHolder read them.
     */
    ShoppinglistAdapter mAdapter;
    /**
     * Weak, so the menu items are not kept alive past the menu; either stays null until
     * onCreateOptionsMenu runs.
     */
    WeakReference<MenuItem> mRemoveDoneMenuItemRef = null;
    WeakReference<MenuItem> mShareMenuItemRef = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shoppinglist, null);
        ButterKnife.bind(this, rootView);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateDrawerLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.toolbar_title_shoppinglist)));

        // Each list is loaded in stored position order and copied into an ArrayList the fragment
        // can change.
        mShoppingEntryList = new ArrayList<>(Datastore.Shoppinglist.findAllWithDone(false));
        mShoppingEntryListDone = new ArrayList<>(Datastore.Shoppinglist.findAllWithDone(true));
        // Entries added from recipes take positions before the first one, so the positions are
        // renumbered to the shown order.
        Datastore.Shoppinglist.initEntryPositions(mShoppingEntryList, mShoppingEntryListDone);

        // The list's size can change on every add, check and remove, but the RecyclerView's own
        // bounds stay fixed, so setHasFixedSize holds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.integer.shoppinglist_recyclerview_spacing, getActivity()));
        mAdapter = new ShoppinglistAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A row's EditText may still have focus, so the keyboard is hidden when the screen stops.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
    }

    // ----------------------------------- LIST -----------------------------------

    /**
     * Adapter position 0 is the add row; position p > 0 is open entry p - 1 or, past the open
     * ones, a done entry.
     */
    RealmShoppingEntry getEntry(int adapterPosition) {
        // Example with 2 open entries: position 1 is open index 0, position 4 is index 3, past the
        // open ones, so done index 3 - 2 = 1.
        int index = adapterPosition - 1;
        return index < mShoppingEntryList.size() ? mShoppingEntryList.get(index)
                : mShoppingEntryListDone.get(index - mShoppingEntryList.size());
    }

    /**
     * A new entry goes on top of the open ones.
     */
    void addEntry(String title) {
        // Blank or whitespace-only text adds nothing; "  Milk " is stored as "Milk".
        if (title == null || title.trim().isEmpty()) {
            return;
        }
        RealmShoppingEntry entry = new RealmShoppingEntry();
        entry.setTitle(title.trim());
        entry.setIsDone(false);
        // The entry that Datastore.Shoppinglist.add returns goes into the list, not the new local
        // object.
        mShoppingEntryList.add(0, Datastore.Shoppinglist.add(entry));
        Datastore.Shoppinglist.initEntryPositions(mShoppingEntryList, mShoppingEntryListDone);
        // Index 0 of the open list is adapter position 1, just below the add row.
        mAdapter.notifyItemInserted(1);
        updateMenuState();
    }

    /**
     * A checked entry moves to the top of the done ones, an unchecked one to the end of the open
     * ones.
     */
    void setDone(RealmShoppingEntry entry, boolean isDone) {
        // The checkbox listener fires on every setChecked; this skips calls that would not change
        // the state.
        if (entry.isDone() == isDone) {
            return;
        }
        int from;
        int to;
        if (isDone) {
            // The index is read before the entry is removed; example: open index 2 is adapter
            // position 3.
            from = 1 + mShoppingEntryList.indexOf(entry);
            mShoppingEntryList.remove(entry);
            mShoppingEntryListDone.add(0, entry);
            // After the move the done list starts right after the open ones; with 3 open entries
            // left, the new top done entry is at position 4.
            to = 1 + mShoppingEntryList.size();
        } else {
            // With 3 open entries, done index 1 is at position 1 + 3 + 1 = 5.
            from = 1 + mShoppingEntryList.size() + mShoppingEntryListDone.indexOf(entry);
            mShoppingEntryListDone.remove(entry);
            mShoppingEntryList.add(entry);
            // Appended last, so its adapter position equals the new open count: 4 open entries put
            // it at position 4.
            to = mShoppingEntryList.size();
        }
        // The stored flag is written before renumbering, so the positions are assigned to the
        // entry in its new list.
        Datastore.Shoppinglist.setDone(entry, isDone);
        Datastore.Shoppinglist.initEntryPositions(mShoppingEntryList, mShoppingEntryListDone);
        // One move notification lets the animator slide the row instead of redrawing the whole
        // list.
        mAdapter.notifyItemMoved(from, to);
        updateMenuState();
    }

    void setTitle(RealmShoppingEntry entry, String title) {
        // Called on every keystroke; an unchanged title causes no write.
        if (!title.equals(entry.getTitle())) {
            Datastore.Shoppinglist.setTitle(entry, title);
        }
    }

    /**
     * Removes one entry; the snackbar's undo puts it back at its index in its list.
     */
    void removeEntry(RealmShoppingEntry entry) {
        boolean isDone = entry.isDone();
        List<RealmShoppingEntry> list = isDone ? mShoppingEntryListDone : mShoppingEntryList;
        // The index is kept for the undo, which reinserts the entry at this index in its list.
        int index = list.indexOf(entry);
        // Example: 3 open entries and a done entry at index 1 give adapter position 1 + 3 + 1 = 5.
        int adapterPosition = 1 + (isDone ? mShoppingEntryList.size() : 0) + index;
        list.remove(index);
        // The snackbar gets the object detachAndRemove returns, not the list's entry, to store
        // again on undo.
        RealmShoppingEntry removedEntry = Datastore.Shoppinglist.detachAndRemove(entry);
        mAdapter.notifyItemRemoved(adapterPosition);
        updateMenuState();
        // Passing both lists and the adapter lets the undo restore the entry and notify the rows
        // itself.
        bus.post(new ShowSnackbarShoppingListItemRemovedEvent(getString(R.string.snackbar_shoppinglist_item_removed), 0,
                this, mAdapter, mShoppingEntryList, mShoppingEntryListDone, removedEntry, index));
    }

    /**
     * Removes all done entries; the snackbar's undo stores them again behind the open ones.
     */
    void removeDoneEntries() {
        // The count is taken before the list is cleared, as the range notification below needs it.
        int count = mShoppingEntryListDone.size();
        // The entries are removed from the store while the list still holds them; clearing comes
        // after.
        List<RealmShoppingEntry> removedEntries = Datastore.Shoppinglist.detachAndRemove(mShoppingEntryListDone);
        mShoppingEntryListDone.clear();
        // The done rows start after the add row and the open rows; with 3 open and 2 done,
        // positions 4 and 5 are removed.
        mAdapter.notifyItemRangeRemoved(1 + mShoppingEntryList.size(), count);
        updateMenuState();
        bus.post(new ShowSnackbarShoppingListCleanEvent(getString(R.string.snackbar_shoppinglist_clean), 0,
                this, mAdapter, mShoppingEntryList, mShoppingEntryListDone, removedEntries));
    }

    private String createShareString() {
        // Only open entries are listed, one per line with a bullet, under the heading and a blank
        // line; done ones are left out.
        String output = getString(R.string.intent_share_shoppinglist_title) + "\n\n";
        for (RealmShoppingEntry entry : mShoppingEntryList) {
            output += "• " + entry.getTitle() + "\n";
        }
        return output;
    }

    // ----------------------------------- MENU -----------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items already in the menu before this fragment's items are inflated.
        menu.clear();
        inflater.inflate(R.menu.fragment_shoppinglist, menu);
        mRemoveDoneMenuItemRef = new WeakReference<>(menu.findItem(R.id.action_shoppinglist_remove_done));
        mShareMenuItemRef = new WeakReference<>(menu.findItem(R.id.action_shoppinglist_share));
        // Sets the items' enabled state to match the lists as soon as the menu exists.
        updateMenuState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_shoppinglist_remove_done) {
            removeDoneEntries();
        } else if (id == R.id.action_shoppinglist_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.intent_share_shoppinglist_subject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, createShareString());
            sendIntent.setType("text/plain");
            // A chooser lets the user pick the app that receives the plain text.
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.intent_share_shoppinglist_sharing_title)));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing is enabled while there are done entries, sharing while there are open ones.
     */
    public void updateMenuState() {
        // Does nothing for an item that was never created or whose reference was cleared.
        MenuItem removeDoneMenuItem = Utils.getWeakRef(mRemoveDoneMenuItemRef);
        if (removeDoneMenuItem != null) {
            Utils.UI.setMenuItemIconEnabledAndTint(removeDoneMenuItem, !mShoppingEntryListDone.isEmpty());
        }
        MenuItem shareMenuItem = Utils.getWeakRef(mShareMenuItemRef);
        if (shareMenuItem != null) {
            Utils.UI.setMenuItemIconEnabledAndTint(shareMenuItem, !mShoppingEntryList.isEmpty());
        }
    }

    /**
     * Rows over the fragment's two lists, held weakly like the fragment's other adapters.
     */
    public static class ShoppinglistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_ADD = 0;
        private static final int VIEW_TYPE_ENTRY = 1;

        private WeakReference<ShoppinglistFragment> mShoppinglistFragmentWeakRef;

        public ShoppinglistAdapter(ShoppinglistFragment shoppinglistFragment) {
            mShoppinglistFragmentWeakRef = new WeakReference<>(shoppinglistFragment);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the add row; every other position is an entry.
            return position == 0 ? VIEW_TYPE_ADD : VIEW_TYPE_ENTRY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ADD) {
                final View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_shoppinglist_add, parent, false);
                return new AddEntryViewHolder(v, mShoppinglistFragmentWeakRef);
            }
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_shoppinglist, parent, false);
            return new ShoppingEntryViewHolder(v, mShoppinglistFragmentWeakRef);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShoppinglistFragment fragment = Utils.getWeakRef(mShoppinglistFragmentWeakRef);
            // Position 0 is skipped because the add row shows no entry data; nothing is bound once
            // the fragment is gone.
            if (fragment != null && position > 0) {
                ((ShoppingEntryViewHolder) holder).bind(fragment.getEntry(position));
            }
        }

        @Override
        public int getItemCount() {
            ShoppinglistFragment fragment = Utils.getWeakRef(mShoppinglistFragmentWeakRef);
            // One add row plus both lists, e.g. 2 open and 3 done give 6; 0 once the fragment is
            // gone.
            return fragment != null ? 1 + fragment.mShoppingEntryList.size() + fragment.mShoppingEntryListDone.size() : 0;
        }

        /**
         * The add row: the typed text becomes a new entry on the keyboard's done action.
         */
        public static class AddEntryViewHolder extends RecyclerView.ViewHolder {
            protected EditText entry;

            public AddEntryViewHolder(View v, final WeakReference<ShoppinglistFragment> fragmentRef) {
                super(v);
                entry = (EditText) v.findViewById(R.id.shoppinglist_add_edittext);
                entry.setOnEditorActionListener((textView, actionId, event) -> {
                    ShoppinglistFragment fragment = Utils.getWeakRef(fragmentRef);
                    // Only the keyboard's done action adds; returning false leaves other actions
                    // to the default handling.
                    if (fragment != null && actionId == EditorInfo.IME_ACTION_DONE) {
                        fragment.addEntry(entry.getText().toString());
                        // Cleared even when addEntry ignored blank text.
                        entry.setText("");
                        return true;
                    }
                    return false;
                });
            }
        }

        /**
         * One entry: its checkbox checks it off, its text is edited in place, its remove button
         * removes it. The listeners act on the entry bound last.
         */
        public static class ShoppingEntryViewHolder extends RecyclerView.ViewHolder {
            protected CheckBox isDone;
            protected EditText entry;
            protected View remove;
            /**
             * Null until the first bind and during bind; the listeners below do nothing while it
             * is null.
             */
            RealmShoppingEntry shoppingEntry;

            public ShoppingEntryViewHolder(View v, final WeakReference<ShoppinglistFragment> fragmentRef) {
                super(v);
                isDone = (CheckBox) v.findViewById(R.id.shopping_list_item_checkbox);
                entry = (EditText) v.findViewById(R.id.shopping_list_item_edittext);
                remove = v.findViewById(R.id.shopping_list_item_remove);

                // The listeners are set once per holder and read shoppingEntry when they fire, so
                // a recycled holder acts on the entry bound last.
                isDone.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                    ShoppinglistFragment fragment = Utils.getWeakRef(fragmentRef);
                    if (fragment != null && shoppingEntry != null) {
                        fragment.setDone(shoppingEntry, isChecked);
                    }
                });
                entry.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ShoppinglistFragment fragment = Utils.getWeakRef(fragmentRef);
                        if (fragment != null && shoppingEntry != null) {
                            // The whole current text is written as the title on each change,
                            // without trimming.
                            fragment.setTitle(shoppingEntry, s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Removal goes through the fragment, which computes the adapter position and posts
                // the undo snackbar.
                remove.setOnClickListener(view -> {
                    ShoppinglistFragment fragment = Utils.getWeakRef(fragmentRef);
                    if (fragment != null && shoppingEntry != null) {
                        fragment.removeEntry(shoppingEntry);
                    }
                });
            }

            public void bind(RealmShoppingEntry shoppingEntry) {
                // The entry is set after the views, so filling them doesn't write back to it.
                this.shoppingEntry = null;
                isDone.setChecked(shoppingEntry.isDone());
                entry.setText(shoppingEntry.getTitle());
                this.shoppingEntry = shoppingEntry;
            }
        }
    }
}
