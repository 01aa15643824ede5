/*
 * Model of one image in a voting: its ids, URLs at several sizes, whether the user voted for it,
 * and its vote count. Gson fills it from JSON, and VotingImage$$Parcelable carries it between
 * screens. incVotes and decVotes change the count in place.
 */
package at.belsatro.rezepte.data.model.rest.activity.voting;

import com.google.gson.annotations.SerializedName;

public class VotingImage {

    @SerializedName("voting_image_id")
    private Integer votingImageId;

    @SerializedName("image_id")
    private Integer imageId;

    @SerializedName("voting_id")
    private Integer votingId;

    @SerializedName("url")
    private String url;

    @SerializedName("url_high")
    private String urlHigh;

    @SerializedName("url_low")
    private String urlLow;

    @SerializedName("url_small")
    private String urlSmall;

    @SerializedName("voted")
    private Boolean voted;

    /**
     * Null until set, and the counter methods need it set.
     */
    @SerializedName("votes")
    private Integer votes;

    @SerializedName("vote_id")
    private Integer voteId;


    /**
     * Leaves every field null until Gson or the parcel reader sets it.
     */
    public VotingImage() {
    }

    public Integer getVotingImageId() {
        return votingImageId;
    }

    public Integer getImageId() {
        return imageId;
    }

    public Integer getVotingId() {
        return votingId;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlHigh() {
        return urlHigh;
    }

    public String getUrlLow() {
        return urlLow;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public Integer getVotes() {
        return votes;
    }

    /**
     * votes++ unboxes, adds one and boxes a new Integer; a null votes throws NullPointerException.
     * No upper limit is checked.
     */
    public void incVotes() {
        this.votes++;
    }

    /**
     * Same unboxing as incVotes, with no floor: a count of 0 becomes -1.
     */
    public void decVotes() {
        this.votes--;
    }

    /**
     * Returns the wrapper as is, so null means no voted value was given, not false.
     */
    public Boolean isVoted() {
        return voted;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
    }

    public Integer getVoteId() {
        return voteId;
    }

    public void setVoteId(Integer voteId) {
        this.voteId = voteId;
    }

    public void setVotingImageId(Integer votingImageId) {
        this.votingImageId = votingImageId;
    }

    public void setVotingId(Integer votingId) {
        this.votingId = votingId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlHigh(String urlHigh) {
        this.urlHigh = urlHigh;
    }

    public void setUrlLow(String urlLow) {
        this.urlLow = urlLow;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }

    @Override
    public String toString() {
        return "VotingImage{" +
                "votingImageId=" + votingImageId +
                ", voted=" + voted +
                ", votes=" + votes +
                '}';
    }
}
