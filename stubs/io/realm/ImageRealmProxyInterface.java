package io.realm;

/** Stand-in for Realm's generated accessor interface of Image: the model implements these accessors. */
public interface ImageRealmProxyInterface {
    String realmGet$author();
    String realmGet$originalUrl();
    String realmGet$standardUrl();
    String realmGet$thumbUrl();
    int realmGet$id();
    void realmSet$author(String author);
    void realmSet$id(int id);
    void realmSet$originalUrl(String originalUrl);
    void realmSet$standardUrl(String standardUrl);
    void realmSet$thumbUrl(String thumbUrl);
}
