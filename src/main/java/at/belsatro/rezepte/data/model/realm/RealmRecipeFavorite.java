/*
 * Realm-stored record that holds one Recipe reference. Its getter and setter go through
 * realmGet$/realmSet$, so a Realm proxy can supply the stored value.
 */
package at.belsatro.rezepte.data.model.realm;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.RealmObject;
import io.realm.RealmRecipeFavoriteRealmProxyInterface;

public class RealmRecipeFavorite extends RealmObject implements RealmRecipeFavoriteRealmProxyInterface {

    private Recipe recipe;

    public Recipe getRecipe() {
        return realmGet$recipe();
    }

    public void setRecipe(Recipe recipe) {
        realmSet$recipe(recipe);
    }

    /**
     * In an unmanaged instance, these accessors simply read and write the plain field.
     */
    @Override
    public Recipe realmGet$recipe() {
        return recipe;
    }

    @Override
    public void realmSet$recipe(Recipe recipe) {
        this.recipe = recipe;
    }
}
