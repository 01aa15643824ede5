/*
 * Immutable record of a vote for one image in a voting, with its session and timestamp as strings.
 * Gson maps each field to its snake_case JSON key, and the key "session" to sessionId.
 */
package at.belsatro.rezepte.data.model.rest.activity.voting;

import com.google.gson.annotations.SerializedName;

public class Vote {

    @SerializedName("image_id")
    public final Integer imageId;

    @SerializedName("vote_id")
    public final Integer voteId;

    @SerializedName("session")
    public final String sessionId;

    @SerializedName("timestamp")
    public final String timestamp;


    public Vote(Integer imageId, Integer voteId, String sessionId, String timestamp) {
        this.imageId = imageId;
        this.voteId = voteId;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }



}
