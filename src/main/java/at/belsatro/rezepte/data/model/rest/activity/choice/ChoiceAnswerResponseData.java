/*
 * Holds the server's reply to a submitted choice answer, mapped from JSON by Gson: the key "right"
 * lands in everythingCorrect, and evaluation carries a title and detail text. Fields are final and
 * only read through getters, so an instance does not change after parsing.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.annotations.SerializedName;

public class ChoiceAnswerResponseData {

    @SerializedName("choice_answer_id")
    public final String choiceAnswerId;

    @SerializedName("choice_id")
    public final Integer choiceId;

    @SerializedName("app_user_id")
    public final Integer appUserId;

    @SerializedName("right")
    public final Boolean everythingCorrect;

    @SerializedName("points")
    public final Integer points;

    @SerializedName("evaluation")
    public final Evaluation evaluation;

    /**
     * Gson calls this no-arg constructor first, so these defaults stay for any key missing from
     * the JSON; evaluation alone stays null.
     */
    public ChoiceAnswerResponseData() {
        this.choiceAnswerId = "";
        this.choiceId = 0;
        this.appUserId = 0;
        this.everythingCorrect = false;
        this.points = 0;
        this.evaluation = null;
    }


    @Override
    public String toString() {
        // Quotes are put around the numeric ids too, so a choiceId of 7 prints as choiceId='7'.
        return "ChoiceAnswerResponseData{" +
                "choiceAnswerId='" + choiceAnswerId + '\'' +
                ", choiceId='" + choiceId + '\'' +
                ", appUserId='" + appUserId + '\'' +
                ", everythingCorrect=" + everythingCorrect +
                ", points=" + points +
                ", evaluation=" + evaluation +
                '}';
    }

    public String getChoiceAnswerId() {
        return choiceAnswerId;
    }

    public Integer getChoiceId() {
        return choiceId;
    }

    public Integer getAppUserId() {
        return appUserId;
    }

    public Boolean isEverythingCorrect() {
        return everythingCorrect;
    }

    public Integer getPoints() {
        return points;
    }

    public Evaluation getEvaluation() {
        return evaluation;
    }
}
