package at.belsatro.rezepte.data.model.rest.activity.voting;

import com.google.gson.a.c_2;

public class Vote {

    @c_2(a = "image_id")
    public final Integer imageId;

    @c_2(a = "vote_id")
    public final Integer voteId;

    @c_2(a = "session")
    public final String sessionId;

    @c_2(a = "timestamp")
    public final String timestamp;


    /**
     * Values are stored as given, nulls included. The timestamp stays a string and is not parsed
     * or checked.
     */
    public Vote(Integer imageId, Integer voteId, String sessionId, String timestamp) {
        this.imageId = imageId;
        this.voteId = voteId;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }



}
