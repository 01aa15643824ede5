/*
 * Holds two point counts that Gson fills from the JSON keys "actionPoints" and "points". A missing
 * key leaves its count at zero.
 */
package at.belsatro.rezepte.data.model.rest.action;

import com.google.gson.annotations.SerializedName;

public class Points {

    @SerializedName("actionPoints")
    private int actionPoints;
    @SerializedName("points")
    private int points;

    /* getters */

    public int getPoints() {
        return points;
    }

    public int getActionPoints() {
        return actionPoints;
    }
}
