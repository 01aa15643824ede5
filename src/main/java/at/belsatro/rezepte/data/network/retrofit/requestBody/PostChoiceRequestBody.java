/*
 * Request body that pairs a choice id with a nested list of integer answers, which Gson writes as
 * a JSON array of arrays.
 */
package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostChoiceRequestBody implements Serializable {

    @SerializedName("choice_id")
    private final Integer choiceId;

    /**
     * The caller's list is stored as is, so [[1, 2], [5]] is sent unchanged, and later changes to
     * that list show up in the body.
     */
    @SerializedName("answer_list")
    private final ArrayList<ArrayList<Integer>> answers;

    public PostChoiceRequestBody(Integer choiceId, ArrayList<ArrayList<Integer>> answers) {
        this.choiceId = choiceId;
        this.answers = answers;
    }
}
