package at.belsatro.rezepte.data.model.rest.gallery;

import at.belsatro.rezepte.data.model.rest.Image;

/**
 * Gallery teaser, copied field by field by Gallery$$Parcelable.
 */
public class Gallery {

    private int id;
    private String title;
    private Image frontImage;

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

    public Image getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(Image frontImage) {
        this.frontImage = frontImage;
    }
}
