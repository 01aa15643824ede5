package io.realm;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

/** Stand-in for Realm's generated accessor interface of RealmRecipePlanner: the model implements these accessors. */
public interface RealmRecipePlannerRealmProxyInterface {
    Recipe realmGet$recipe();
    String realmGet$id();
    int realmGet$type();
    long realmGet$date();
    void realmSet$date(long date);
    void realmSet$id(String id);
    void realmSet$recipe(Recipe recipe);
    void realmSet$type(int type);
}
