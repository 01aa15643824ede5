package io.realm;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

/** Stand-in for Realm's generated accessor interface of RealmRecipeFavorite: the model implements these accessors. */
public interface RealmRecipeFavoriteRealmProxyInterface {
    Recipe realmGet$recipe();
    void realmSet$recipe(Recipe recipe);
}
