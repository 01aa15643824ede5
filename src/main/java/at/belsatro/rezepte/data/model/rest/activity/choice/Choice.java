/*
 * Model of a choice activity that Gson fills from JSON: its questions, the lists of selected
 * answer numbers, and flags for evaluation, answered state and type. Field initializers give
 * defaults that hold when a key is missing from the JSON. Choice$$Parcelable moves all five fields
 * through these getters and setters.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Choice {

    /**
     * Values for choiceType. POLL equals the literal 3 that ActivityItem checks to show the poll
     * icon.
     */
    public static final int CHOICE = 1;
    public static final int POLL = 3;

    @SerializedName("question_list")
    private List<Question> questions = new ArrayList<>();

    @SerializedName("answers_list")
    private List<List<Integer>> answers;

    @SerializedName("is_evaluation")
    private Boolean isEvaluation = false;

    @SerializedName("answered")
    private Boolean isAnswered = false;

    /**
     * Defaults to 0, which matches neither CHOICE nor POLL.
     */
    @SerializedName("type")
    private Integer choiceType = 0;

    public void setAnswers(List<List<Integer>> answers) {
        this.answers = answers;
    }

    /* getters and setters */

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public List<List<Integer>> getAnswers() {
        return answers;
    }

    public Boolean getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(Boolean isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public Boolean getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(Boolean isAnswered) {
        this.isAnswered = isAnswered;
    }

    public Integer getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(Integer choiceType) {
        this.choiceType = choiceType;
    }
}
