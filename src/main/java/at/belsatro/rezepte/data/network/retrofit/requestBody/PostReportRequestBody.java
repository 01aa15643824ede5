/*
 * Request body for reporting an image: Gson writes the image id, a free-text reason and a session
 * string as JSON, and the getters return the same stored values.
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostReportRequestBody implements Serializable {

    @SerializedName("image_id")
    private final Integer imageId;

    @SerializedName("reason")
    private final String reason;

    /**
     * The Java name differs from the wire name, so the value is read from sessionId but serialized
     * under "session".
     */
    @SerializedName("session")
    private final String sessionId;

    public PostReportRequestBody(Integer imageId, String reason, String sessionId) {
        this.imageId = imageId;
        this.reason = reason;
        this.sessionId = sessionId;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getReason() {
        return reason;
    }

    public String getSessionId() {
        return sessionId;
    }
}
