/*
 * Request body holding an image id and a session string, which Gson serializes as "image_id" and
 * "session"; the getters return the values that are sent.
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostVoteRequestBody implements Serializable {

    @SerializedName("image_id")
    private final Integer imageId;

    /**
     * Stored as sessionId but written to JSON as "session".
     */
    @SerializedName("session")
    private final String sessionId;

    public PostVoteRequestBody(Integer imageId, String sessionId) {
        this.imageId = imageId;
        this.sessionId = sessionId;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
