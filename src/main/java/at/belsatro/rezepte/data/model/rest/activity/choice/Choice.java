package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * These defaults apply only to newly constructed instances. A parcel read replaces every field,
 * with null wherever null was written.
 */
public class Choice {

    /**
     * These are the choiceType values; the default 0 is neither of them.
     */
    public static final int CHOICE = 1;
    public static final int POLL = 3;

    @c_2(a = "question_list")
    private List<Question> questions = new ArrayList<>();

    /**
     * answers is the only field with no default, so it stays null until it is set.
     */
    @c_2(a = "answers_list")
    private List<List<Integer>> answers;

    @c_2(a = "is_evaluation")
    private Boolean isEvaluation = false;

    @c_2(a = "answered")
    private Boolean isAnswered = false;

    @c_2(a = "type")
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
