/*
 * Model of one activity entry that Gson fills from JSON, where the @SerializedName annotations map
 * the server keys onto the fields. Parceler's wrapper copies it through setters and the
 * no-argument constructor. It picks an icon from category and type, and answers timing questions
 * against the current time using the start, stop and hide times. Sorting by compareTo orders items
 * by start time, newest first.
 */
package at.belsatro.rezepte.data.model.rest.activity;

import android.text.TextUtils;

import at.belsatro.rezepte.R;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class ActivityItem implements Comparable<ActivityItem> {

    /**
     * Values compared against category. CHOICE selects the quiz or poll icons, and any other value
     * falls back to the voting icon.
     */
    public static final int VOTING = 0;
    public static final int CHOICE = 1;

    @SerializedName("url_small")
    private String imageUrlSmall;

    @SerializedName("link_label")
    private String linkLabel;

    @SerializedName("link_url")
    private String linkURL;

    // returns a drawable resource id
    public int getCategoryDrawableRes() {

        // Three outcomes: category 1 with type 3 gives the poll icon, and category 1 with any
        // other or null type gives the quiz icon. Everything else, including a null category,
        // gives the voting icon. For example, category 1 with type 2 yields the quiz icon, and
        // category 0 yields voting.
        if (category != null && category.intValue() == CHOICE) {

            if (type != null && type.intValue() == 3) {
                return R.drawable.ic_activity_poll;
            }
            return R.drawable.ic_activity_quiz;

        } else {

            return R.drawable.ic_activity_voting;
        }
    }

    @SerializedName("create_datetime")
    private String createDateTime;

    private Integer type;

    private Boolean answered;

    /**
     * Only read by toString. It is neither parceled nor computed here.
     */
    private Integer daysLeft;

    /**
     * Raw hide time text. getHideDatetime parses it on demand.
     */
    @SerializedName("hideDatetime")
    private String hideDatetimeString;

    /**
     * Last value parsed by getHideDatetime, or whatever setFormatedHideDateTime stored.
     */
    private DateTime formatedHideDateTime;

    private String title;
    private String text;

    @SerializedName("hint_text")
    private String hintText;

    @SerializedName("url")
    private String imageUrl;
    private String thumbnail;

    private DateTime start_datetime;
    private DateTime stop_datetime;

    private Boolean closed;

    private Integer category;

    private Boolean open;

    @SerializedName("activity_id")
    private Integer activityId;

    @ActivityItem$ActivityCategory
    public Integer getCategory() {
        return category;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Requires a non-null stop_datetime. It is true only while the stop time lies strictly in the
     * future.
     */
    public boolean isStillActive() {
        return stop_datetime.isAfterNow();
    }

    public boolean isOver() {
        // Compares against DateTimeUtils.currentTimeMillis, the same clock isAfterNow uses. At the
        // exact stop instant, both isOver and isStillActive return false.
        return stop_datetime.isBefore(org.joda.time.DateTimeUtils.currentTimeMillis());
    }

    public boolean shouldShow() {
        // Items with no hide time are always shown. Otherwise the hide string is parsed twice
        // here, and the item shows until that moment passes.
        return this.getHideDatetime() == null || this.getHideDatetime().isAfterNow();
    }

    public Boolean isAnswered() {
        return answered;
    }

    public void setAnswered(Boolean answered) {
        this.answered = answered;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public DateTime getStopDateTime() {
        return stop_datetime;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }


    /* getters and setters */

    public String getHintText() {
        return hintText;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean isClosed() {
        return closed;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    public Boolean isOpen() {
        // A missing open flag counts as not open, so callers never receive null.
        return open != null ? open : false;
    }

    @Override
    public String toString() {
        return "ActivityItem{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", category=" + category +
                ", activityId=" + activityId +
                ", daysLeft=" + daysLeft +
                ", stop_datetime='" + stop_datetime + '\'' +
                ", answered=" + answered +
                '}';
    }


    /**
     * The parcel reader and JSON mapping both need this no-argument constructor.
     */
    public ActivityItem() {

    }

    @Override
    public int compareTo(ActivityItem other) {
        // Arguments are compared in reverse, so sorting puts later starts first. An item starting
        // at 12:00 sorts before one at 10:00. A null start_datetime on either item throws a
        // NullPointerException.
        return other.start_datetime.compareTo(this.start_datetime);
    }

    /* Setter */

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public DateTime getStop_datetime() {
        return stop_datetime;
    }

    public void setStop_datetime(DateTime stop_datetime) {
        this.stop_datetime = stop_datetime;
    }

    public void setStart_datetime(DateTime start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getHideDatetimeString() {
        return hideDatetimeString;
    }

    public void setHideDatetimeString(String hideDatetimeString) {
        this.hideDatetimeString = hideDatetimeString;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public DateTime getFormatedHideDateTime() {
        return formatedHideDateTime;
    }

    public void setFormatedHideDateTime(DateTime formatedHideDateTime) {
        this.formatedHideDateTime = formatedHideDateTime;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    /**
     * Parses hideDatetimeString with Joda on every call and overwrites the cached
     * formatedHideDateTime. A null or empty string returns null and leaves the cached value
     * untouched. Text Joda cannot parse makes the DateTime constructor throw.
     */
    public DateTime getHideDatetime() {
        if (!TextUtils.isEmpty(hideDatetimeString)) {
            this.formatedHideDateTime = new DateTime(hideDatetimeString);
            return this.formatedHideDateTime;
        }
        return null;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public DateTime getStart_datetime() {
        return start_datetime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setLinkLabel(String linkLabel) {
        this.linkLabel = linkLabel;
    }
}
