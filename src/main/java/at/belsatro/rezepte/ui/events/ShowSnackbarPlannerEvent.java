/*
 * Holds a message text, an int duration and the planner entry reference passed in. All are fixed
 * at construction since no setters exist, and are read through plain getters.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;

public class ShowSnackbarPlannerEvent {
    private String text;
    private int duration;
    private RealmRecipePlanner realmRecipePlanner;

    public ShowSnackbarPlannerEvent(String text, int duration, RealmRecipePlanner realmRecipePlanner) {
        this.text = text;
        this.duration = duration;
        this.realmRecipePlanner = realmRecipePlanner;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    public RealmRecipePlanner getRealmRecipePlanner() {
        return realmRecipePlanner;
    }
}
