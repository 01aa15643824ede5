/*
 * Plain model of one question in a choice activity, filled by Gson from JSON and carried between
 * screens through Question$$Parcelable. Lombok generates getters and setters for the annotated
 * fields; isSingleChoice has only a Lombok setter and a hand-written Boolean getter.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class Question {

    /**
     * Read from the JSON key "custom_id", not "id".
     */
    @SerializedName("custom_id")
    @Getter
    @Setter
    private String id;

    @SerializedName("single")
    @Setter
    private Boolean isSingleChoice;

    @Getter
    @Setter
    private String question;

    @Getter
    @Setter
    private Integer position;

    @Getter
    @Setter
    private String answer;

    @Getter
    @Setter
    private String type;

    @Getter
    @Setter
    private Integer length;

    @Getter
    @Setter
    private ArrayList<Answer> answers;


    /**
     * Defaults stay when the JSON omits a key; length alone starts null, and answers starts as an
     * empty list.
     */
    public Question() {
        id = "";
        isSingleChoice = false;
        question = "";
        position = 0;
        answer = "";
        type = "";
        length = null;
        answers = new ArrayList<>();
    }

    public Boolean isSingleChoice() {
        return isSingleChoice;
    }

    @Override
    public String toString() {
        return "Question{" +
                "id='" + id + '\'' +
                ", isSingleChoice=" + isSingleChoice +
                ", question='" + question + '\'' +
                ", position=" + position +
                ", answer='" + answer + '\'' +
                ", type='" + type + '\'' +
                ", length=" + length +
                ", answers=" + answers +
                '}';
    }
}
