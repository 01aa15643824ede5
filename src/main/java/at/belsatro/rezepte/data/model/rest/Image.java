/*
 * Realm model for one picture: an int id, three URL strings and an author. Each public accessor
 * goes through a realmGet$/realmSet$ method. Here those methods touch the plain fields, and a
 * Realm proxy can override them for stored objects. Image$$Parcelable copies all five fields
 * through the public accessors.
 */
package at.belsatro.rezepte.data.model.rest;

import io.realm.RealmObject;
import io.realm.ImageRealmProxyInterface;

public class Image extends RealmObject implements ImageRealmProxyInterface {

    private int id;
    private String thumbUrl;
    private String standardUrl;
    private String originalUrl;
    private String author;

    /**
     * Reading through realmGet$id() instead of the field lets a managed proxy return the stored
     * value.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getThumbUrl() {
        return realmGet$thumbUrl();
    }

    public void setThumbUrl(String thumbUrl) {
        realmSet$thumbUrl(thumbUrl);
    }

    public String getStandardUrl() {
        return realmGet$standardUrl();
    }

    public void setStandardUrl(String standardUrl) {
        realmSet$standardUrl(standardUrl);
    }

    public String getOriginalUrl() {
        return realmGet$originalUrl();
    }

    public void setOriginalUrl(String originalUrl) {
        realmSet$originalUrl(originalUrl);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    /**
     * The overrides below are the only methods in this class that touch the fields directly.
     */
    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$originalUrl() {
        return originalUrl;
    }

    @Override
    public String realmGet$standardUrl() {
        return standardUrl;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$originalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    @Override
    public void realmSet$standardUrl(String standardUrl) {
        this.standardUrl = standardUrl;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
