/*
 * Gallery bean with a cover image and the full image list, created by Gallery$$Parcelable and
 * filled through these setters.
 */
package at.belsatro.rezepte.data.model.rest.gallery;

import at.belsatro.rezepte.data.model.rest.Image;

import java.util.List;

/**
 * Gallery teaser, copied field by field by Gallery$$Parcelable.
 */
public class Gallery {

    private int id;
    private String title;
    private Image frontImage;
    /**
     * May be null. The parcel writes a null list as length -1 and reads it back as null.
     */
    private List<Image> images;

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

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
