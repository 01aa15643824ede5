package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The caller's nested list is kept by reference, so later changes to it alter this body.
 */
public class PostChoiceRequestBody implements Serializable {

    @c_2(a = "choice_id")
    private final Integer choiceId;

    @c_2(a = "answer_list")
    private final ArrayList<ArrayList<Integer>> answers;

    public PostChoiceRequestBody(Integer choiceId, ArrayList<ArrayList<Integer>> answers) {
        this.choiceId = choiceId;
        this.answers = answers;
    }
}
