/*
 * Title and detail text inside a choice answer reply, both empty strings until Gson fills them
 * from JSON.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.annotations.SerializedName;

public class Evaluation {

    @SerializedName("title")
    public final String title;

    @SerializedName("detail")
    public final String detail;


    public Evaluation() {
        this.title = "";
        this.detail = "";
    }

}
