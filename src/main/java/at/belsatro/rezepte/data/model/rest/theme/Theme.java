/*
 * A plain mutable holder for one theme: two ints, three strings and two Image references, each
 * with a getter and a setter that store values without validation.
 */
package at.belsatro.rezepte.data.model.rest.theme;

import at.belsatro.rezepte.data.model.rest.Image;

/**
 * No constructor is declared, so the implicit no-argument one exists. Theme$$Parcelable.read
 * relies on it to create an empty instance before calling the setters.
 */
public class Theme {

    private int id;
    private int apiCategoryId;
    private String title;
    /**
     * Both image references start as null until a setter assigns them.
     */
    private Image listImage;
    private Image detailImage;
    private String description;
    private String apiDescription;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApiCategoryId() {
        return apiCategoryId;
    }

    public void setApiCategoryId(int apiCategoryId) {
        this.apiCategoryId = apiCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getListImage() {
        return listImage;
    }

    public void setListImage(Image listImage) {
        this.listImage = listImage;
    }

    public Image getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(Image detailImage) {
        this.detailImage = detailImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApiDescription() {
        return apiDescription;
    }

    public void setApiDescription(String apiDescription) {
        this.apiDescription = apiDescription;
    }
}
