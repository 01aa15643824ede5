package io.realm;

/** Stand-in for Realm's generated accessor interface of IngredientGroup: the model implements these accessors. */
public interface IngredientGroupRealmProxyInterface {
    String realmGet$groupId();
    String realmGet$title();
    void realmSet$groupId(String groupId);
    void realmSet$title(String title);
}
