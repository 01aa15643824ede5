/*
 * Holds a group title and its ingredients keyed by an int index in a sorted map. getIngredients()
 * therefore returns them in ascending index order whatever the insertion order.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;

import java.util.Collection;
import java.util.TreeMap;

class ParsedIngredientGroup {
    private String mTitle;
    private TreeMap<Integer, Ingredient> mIngredients;

    ParsedIngredientGroup(String title) {
        mTitle = title;
        mIngredients = new TreeMap<>();
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasKey(int key) {
        return mIngredients.containsKey(key);
    }

    public Collection<Ingredient> getIngredients() {
        return mIngredients.values();
    }

    /**
     * Adding at an existing index replaces the earlier ingredient; hasKey() lets callers check for
     * that first.
     */
    public void addIngredient(int index, Ingredient ingredient) {
        mIngredients.put(index, ingredient);
    }
}
