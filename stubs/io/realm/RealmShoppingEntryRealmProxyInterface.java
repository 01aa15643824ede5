package io.realm;

/** Stand-in for Realm's generated accessor interface of RealmShoppingEntry: the model implements these accessors. */
public interface RealmShoppingEntryRealmProxyInterface {
    String realmGet$title();
    boolean realmGet$isDone();
    int realmGet$position();
    void realmSet$isDone(boolean isDone);
    void realmSet$position(int position);
    void realmSet$title(String title);
}
