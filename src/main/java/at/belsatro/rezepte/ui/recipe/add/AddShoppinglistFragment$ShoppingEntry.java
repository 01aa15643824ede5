/*
 * Mutable model for one shopping line: its text and whether it is picked for adding. The
 * one-argument constructor marks the entry selected, while the no-argument one, used when reading
 * from a parcel, leaves it unselected until setIsSelected is called.
 */
package at.belsatro.rezepte.ui.recipe.add;

/**
 * Offers a public model for the shoppingEntries in ingredients
 */

public class AddShoppinglistFragment$ShoppingEntry {
    private String          entry;
    private boolean         isSelected;

    public AddShoppinglistFragment$ShoppingEntry() {
    }

    public AddShoppinglistFragment$ShoppingEntry(String entry) {
        this.entry = entry;
        this.isSelected = true;
    }

    public AddShoppinglistFragment$ShoppingEntry(String entry, boolean isSelected) {
        this.entry = entry;
        this.isSelected = isSelected;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean bool) {
        this.isSelected = bool;
    }
}
