/*
 * Holds ad settings attached to a Recipe: a sitepage string, a list of integer format ids and a
 * list of target strings. Each is read and replaced through a plain getter/setter pair, and any of
 * them may be null. SasAds$$Parcelable copies all three across a Parcel.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import java.util.ArrayList;

public class SasAds {

    private String sitepage;

    private ArrayList<Integer> formatIds;

    private ArrayList<String> target;

    public String getSitepage() {
        return sitepage;
    }

    public void setSitepage(String sitepage) {
        this.sitepage = sitepage;
    }

    public ArrayList<Integer> getFormatIds() {
        return formatIds;
    }

    public void setFormatIds(ArrayList<Integer> formatIds) {
        this.formatIds = formatIds;
    }

    public ArrayList<String> getTarget() {
        return target;
    }

    public void setTarget(ArrayList<String> target) {
        this.target = target;
    }
}
