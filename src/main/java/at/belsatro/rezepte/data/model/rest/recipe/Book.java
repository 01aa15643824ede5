/*
 * Holds one book's title, subtitle, author, image and two link strings as a Realm model object.
 * Every public getter and setter calls the matching realmGet$ or realmSet$ method instead of
 * touching the field. Any subclass that overrides those accessors therefore sees every read and
 * write, while the plain implementations here just return or assign the field.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import at.belsatro.rezepte.data.model.rest.Image;

import io.realm.RealmObject;
import io.realm.BookRealmProxyInterface;

public class Book extends RealmObject implements BookRealmProxyInterface {
    private String title;
    private String subtitle;
    private String author;
    /**
     * Image is a separate model type; Book$$Parcelable writes it through Image$$Parcelable ahead
     * of all the string fields.
     */
    private Image image;
    private String orderLink;
    private String additionalLink;

    /**
     * The getters and setters carry no logic of their own, and new accessors should route through
     * realmGet$ and realmSet$ in the same way to behave like these.
     */
    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    public Image getImage() {
        return realmGet$image();
    }

    public void setImage(Image image) {
        realmSet$image(image);
    }

    public String getOrderLink() {
        return realmGet$orderLink();
    }

    public void setOrderLink(String orderLink) {
        realmSet$orderLink(orderLink);
    }

    public String getAdditionalLink() {
        return realmGet$additionalLink();
    }

    public void setAdditionalLink(String additionalLink) {
        realmSet$additionalLink(additionalLink);
    }

    /**
     * Each realmGet$ and realmSet$ pair below is the only place its field is read or assigned
     * directly. Values, null included, are stored exactly as given, with no checks.
     */
    @Override
    public String realmGet$additionalLink() {
        return additionalLink;
    }

    @Override
    public void realmSet$additionalLink(String additionalLink) {
        this.additionalLink = additionalLink;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public Image realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(Image image) {
        this.image = image;
    }

    @Override
    public String realmGet$orderLink() {
        return orderLink;
    }

    @Override
    public void realmSet$orderLink(String orderLink) {
        this.orderLink = orderLink;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
