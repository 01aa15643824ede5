package at.belsatro.rezepte.data.model.rest.category;

import at.belsatro.rezepte.data.model.rest.Image;

import java.io.Serializable;

/**
 * Plain bean copied field by field by Category$$Parcelable. Serializable because load events
 * are typed by it.
 */
public class Category implements Serializable {

    private int id;
    private String title;
    private Image image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
