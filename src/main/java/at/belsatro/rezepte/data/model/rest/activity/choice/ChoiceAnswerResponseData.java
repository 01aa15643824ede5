package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.a.c_2;

/**
 * Result of submitting a choice answer. Fields are final and get only defaults in Java code; other
 * values come from the deserializer.
 */
public class ChoiceAnswerResponseData {

    @c_2(a = "choice_answer_id")
    public final String choiceAnswerId;

    @c_2(a = "choice_id")
    public final Integer choiceId;

    @c_2(a = "app_user_id")
    public final Integer appUserId;

    @c_2(a = "right")
    public final Boolean everythingCorrect;

    @c_2(a = "points")
    public final Integer points;

    @c_2(a = "evaluation")
    public final Evaluation evaluation;

    /**
     * Defaults are an empty answer id, zero ids and points, false, and no evaluation, so
     * getEvaluation() can return null.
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
        // Evaluation does not override toString(), so it prints in the default object form.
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
