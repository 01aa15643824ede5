/*
 * Plain bean for an article: number, title, headline, lead, text and image. Article$$Parcelable
 * builds it with the no-argument constructor and fills it through these setters in that order.
 * Adding a field here therefore also means extending both write() and read() in the same position.
 */
package at.belsatro.rezepte.data.model.rest.article;

import at.belsatro.rezepte.data.model.rest.Image;

/**
 * Plain bean copied field by field by Article$$Parcelable; lead and text are HTML.
 */
public class Article {

    private int id;
    private String title;
    private String headline;
    private String lead;
    private String text;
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

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
