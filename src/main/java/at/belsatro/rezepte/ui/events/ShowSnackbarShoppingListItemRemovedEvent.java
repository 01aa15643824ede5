/*
 * Carries a message text and int duration together with the ShoppinglistFragment, its adapter, two
 * entry lists, one removed entry and that entry's int position. Every field is set once in the
 * constructor and only exposed through getters. References are stored exactly as passed, so
 * consumers see the caller's live objects.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.ui.shoppinglist.ShoppinglistFragment;

import java.util.List;

public class ShowSnackbarShoppingListItemRemovedEvent {
    private String text;
    private int duration;
    private ShoppinglistFragment fragment;
    private ShoppinglistFragment.ShoppinglistAdapter adapter;
    private List<RealmShoppingEntry> shoppingEntryList;
    private List<RealmShoppingEntry> shoppingEntryListDone;
    /**
     * A single entry rather than a list, with its position stored next to it in
     * shoppingEntryRemovedPosition.
     */
    private RealmShoppingEntry shoppingEntryRemoved;
    /**
     * Kept exactly as given and never checked against either list here, so a reader using it as an
     * index must confirm it still fits the list it targets.
     */
    private int shoppingEntryRemovedPosition;

    public ShowSnackbarShoppingListItemRemovedEvent(String text, int duration, ShoppinglistFragment fragment,
                                                    ShoppinglistFragment.ShoppinglistAdapter adapter,
                                                    List<RealmShoppingEntry> shoppingEntryList,
                                                    List<RealmShoppingEntry> shoppingEntryListDone,
                                                    RealmShoppingEntry shoppingEntryRemoved,
                                                    int shoppingEntryRemovedPosition) {
        this.text = text;
        this.duration = duration;
        this.fragment = fragment;
        this.adapter = adapter;
        this.shoppingEntryList = shoppingEntryList;
        this.shoppingEntryListDone = shoppingEntryListDone;
        this.shoppingEntryRemoved = shoppingEntryRemoved;
        this.shoppingEntryRemovedPosition = shoppingEntryRemovedPosition;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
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

    public RealmShoppingEntry getShoppingEntryRemoved() {
        return shoppingEntryRemoved;
    }

    public int getShoppingEntryRemovedPosition() {
        return shoppingEntryRemovedPosition;
    }

    public ShoppinglistFragment getFragment() {
        return fragment;
    }
}
