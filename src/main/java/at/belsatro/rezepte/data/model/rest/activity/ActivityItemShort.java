package at.belsatro.rezepte.data.model.rest.activity;

import at.belsatro.rezepte.data.model.rest.Image;

import com.google.gson.annotations.SerializedName;

/**
 * Teaser of an activity in the today feed; type is "choice" for a quiz, else a voting.
 */
public class ActivityItemShort {

    @SerializedName("activity_id")
    private int activityId;

    private String type;
    private String title;
    private Image image;

    public int getActivityId() {
        return activityId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Image getImage() {
        return image;
    }
}
