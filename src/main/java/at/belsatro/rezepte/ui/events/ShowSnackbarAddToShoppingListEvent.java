/*
 * Bundles a message text, an int duration and a list of shopping entries, all set once in the
 * constructor and read through getters. The list is the same reference the caller passed, so later
 * changes to it show through.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;

import java.util.List;

public class ShowSnackbarAddToShoppingListEvent {
    private String text;
    private int duration;
    private List<RealmShoppingEntry> shoppingEntryList;

    public ShowSnackbarAddToShoppingListEvent(String text, int duration, List<RealmShoppingEntry> shoppingEntryList) {
        this.text = text;
        this.duration = duration;
        this.shoppingEntryList = shoppingEntryList;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    public List<RealmShoppingEntry> getShoppingEntryList() {
        return shoppingEntryList;
    }
}
