package io.realm;

/** Stand-in for Realm's generated accessor interface of Ingredient: the model implements these accessors. */
public interface IngredientRealmProxyInterface {
    String realmGet$groupId();
    String realmGet$name();
    String realmGet$note();
    String realmGet$quantity();
    String realmGet$unit();
    int realmGet$order();
    void realmSet$groupId(String groupId);
    void realmSet$name(String name);
    void realmSet$note(String note);
    void realmSet$order(int order);
    void realmSet$quantity(String quantity);
    void realmSet$unit(String unit);
}
