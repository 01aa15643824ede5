package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * Both fields are final and unchecked, so a null imageId or sessionId passes straight through.
 */
public class PostVoteRequestBody implements Serializable {

    @c_2(a = "image_id")
    private final Integer imageId;

    @c_2(a = "session")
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
