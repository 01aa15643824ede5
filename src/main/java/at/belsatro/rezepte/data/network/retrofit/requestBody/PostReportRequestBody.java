package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * All three fields are final and set once; none is checked for null.
 */
public class PostReportRequestBody implements Serializable {

    @c_2(a = "image_id")
    private final Integer imageId;

    @c_2(a = "reason")
    private final String reason;

    /**
     * The field name and its annotated key differ: sessionId is tagged "session".
     */
    @c_2(a = "session")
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
