/*
 * Bundles what a consumer needs to act on a shopping-list clean-up: a message text and int
 * duration, the ShoppinglistFragment and its adapter, and three entry lists. All seven values are
 * assigned once in the constructor and returned unchanged by getters, with no copying. The lists,
 * fragment and adapter are therefore the very objects the caller passed, and any change to them
 * shows through.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.ui.shoppinglist.ShoppinglistFragment;

import java.util.List;

public class ShowSnackbarShoppingListCleanEvent {
    private String text;
    private int duration;
    /**
     * Held as passed, so a consumer works on the same fragment and adapter instances the caller
     * had.
     */
    private ShoppinglistFragment fragment;
    private ShoppinglistFragment.ShoppinglistAdapter adapter;
    /**
     * Three separate lists kept side by side without merging, one for each of the three roles the
     * getters expose; each may be shared with the caller.
     */
    private List<RealmShoppingEntry> shoppingEntryList;
    private List<RealmShoppingEntry> shoppingEntryListDone;
    private List<RealmShoppingEntry> shoppingEntryListRemoved;

    public ShowSnackbarShoppingListCleanEvent(final String text, final int duration,
                                              final ShoppinglistFragment fragment,
                                              final ShoppinglistFragment.ShoppinglistAdapter adapter,
                                              final List<RealmShoppingEntry> shoppingEntryList,
                                              final List<RealmShoppingEntry> shoppingEntryListDone,
                                              final List<RealmShoppingEntry> shoppingEntryListRemoved) {
        this.text = text;
        this.duration = duration;
        this.fragment = fragment;
        this.adapter = adapter;
        this.shoppingEntryList = shoppingEntryList;
        this.shoppingEntryListDone = shoppingEntryListDone;
        this.shoppingEntryListRemoved = shoppingEntryListRemoved;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    public ShoppinglistFragment getFragment() {
        return fragment;
    }

    public ShoppinglistFragment.ShoppinglistAdapter getAdapter() {
        return adapter;
    }

    public List<RealmShoppingEntry> getShoppingEntryList() {
        return shoppingEntryList;
    }

    public List<RealmShoppingEntry> getShoppingEntryListDone() {
        return shoppingEntryListDone;
    }

    public List<RealmShoppingEntry> getShoppingEntryListRemoved() {
        return shoppingEntryListRemoved;
    }
}
