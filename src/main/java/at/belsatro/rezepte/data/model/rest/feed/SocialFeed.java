/*
 * Gson target for one social feed post, mapping the JSON's snake_case keys through SerializedName.
 * Any field absent from the JSON stays null.
 */
package at.belsatro.rezepte.data.model.rest.feed;

import com.google.gson.annotations.SerializedName;

/**
 * One post of the social feed. text is HTML; createDateTime is the server's date string.
 */
public class SocialFeed {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("link_url")
    private String linkUrl;

    /**
     * Kept as the raw string, so the shared DateTime adapter does not apply. Any parsing is left
     * to the reader.
     */
    @SerializedName("created_datetime")
    private String createDateTime;

    private String text;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getText() {
        return text;
    }
}
