package at.belsatro.rezepte.data.model.rest.action;

import com.google.gson.a.c_2;

/**
 * Both counts are primitive ints, so a value that is never set reads as 0, never null.
 */
public class Points {

    @c_2(a = "actionPoints")
    private int actionPoints;
    @c_2(a = "points")
    private int points;

    /* getters */

    public int getPoints() {
        return points;
    }

    public int getActionPoints() {
        return actionPoints;
    }
}
