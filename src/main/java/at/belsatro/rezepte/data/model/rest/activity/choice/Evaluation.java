package at.belsatro.rezepte.data.model.rest.activity.choice;

import com.google.gson.a.c_2;

public class Evaluation {

    @c_2(a = "title")
    public final String title;

    @c_2(a = "detail")
    public final String detail;


    /**
     * Title and detail start as empty strings, not null.
     */
    public Evaluation() {
        this.title = "";
        this.detail = "";
    }

}
