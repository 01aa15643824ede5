package io.realm;

import at.belsatro.rezepte.data.model.rest.Image;

/** Stand-in for Realm's generated accessor interface of Book: the model implements these accessors. */
public interface BookRealmProxyInterface {
    Image realmGet$image();
    String realmGet$additionalLink();
    String realmGet$author();
    String realmGet$orderLink();
    String realmGet$subtitle();
    String realmGet$title();
    void realmSet$additionalLink(String additionalLink);
    void realmSet$author(String author);
    void realmSet$image(Image image);
    void realmSet$orderLink(String orderLink);
    void realmSet$subtitle(String subtitle);
    void realmSet$title(String title);
}
