/*
 * Model of one voting: title, texts, a link, its time window, state flags and images. Gson fills
 * it from JSON, and Voting$$Parcelable passes it between screens. The stop-time checks compare
 * stopTime with Joda's current time, so a clock fixed through DateTimeUtils also applies to them.
 */
package at.belsatro.rezepte.data.model.rest.activity.voting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class Voting {

    @SerializedName("voting_id")
    private Integer votingId;

    /**
     * No SerializedName here or on text, so Gson uses the field names as JSON keys.
     */
    private String title;

    private String text;

    @SerializedName("answered")
    private Boolean answered;

    @SerializedName("open")
    private Boolean open;

    @SerializedName("closed")
    private Boolean closed;

    @SerializedName("hint_text")
    private String hintText;

    @SerializedName("start_datetime")
    private DateTime startTime;

    @SerializedName("stop_datetime")
    private DateTime stopTime;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("link_label")
    private String linkLabel;

    /**
     * The key "images" comes from the field name; the list stays null when the JSON lacks it,
     * since the constructor sets nothing.
     */
    private ArrayList<VotingImage> images;


    /**
     * Leaves every field null until Gson or Voting$$Parcelable sets it.
     */
    public Voting() {
    }

    public Integer getVotingId() {
        return votingId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHintText() {
        return hintText;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getStopTime() {
        return stopTime;
    }

    /**
     * True while stopTime lies in the future: with stop at 12:00, 11:59 gives true and 12:01 gives
     * false. Throws if stopTime is null.
     */
    public boolean isBeforeStopTime() {
        return getStopTime().isAfterNow();
    }

    /**
     * True once stopTime lies in the past; at the exact stop millisecond, both this and
     * isBeforeStopTime return false.
     */
    public boolean isAfterStopTime() {
        return getStopTime().isBefore(org.joda.time.DateTimeUtils.currentTimeMillis());
    }

    /**
     * Unboxes the Boolean field, so a null answered throws NullPointerException; the same holds
     * for isClosed and isOpen.
     */
    public boolean isAnswered() {
        return answered;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    public ArrayList<VotingImage> getImages() {
        return images;
    }

    public void setVotingId(Integer votingId) {
        this.votingId = votingId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAnswered(Boolean answered) {
        this.answered = answered;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(DateTime stopTime) {
        this.stopTime = stopTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkLabel(String linkLabel) {
        this.linkLabel = linkLabel;
    }

    public void setImages(ArrayList<VotingImage> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "Voting{" +
                "votingId=" + votingId +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", answered=" + answered +
                ", hintText='" + hintText + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", linkUrl='" + linkUrl + '\'' +
                ", linkLabel='" + linkLabel + '\'' +
                ", images=" + images +
                '}';
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isOpen() {
        return open;
    }
}
