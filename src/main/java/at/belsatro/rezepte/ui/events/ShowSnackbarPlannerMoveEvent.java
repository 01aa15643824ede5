/*
 * Bundles a message text, an int duration and a planner entry with the oldDate and oldType values
 * supplied by the caller. A consumer therefore gets those two values as they were at construction,
 * independent of the entry object.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;

public class ShowSnackbarPlannerMoveEvent {
    private String text;
    private int duration;
    private RealmRecipePlanner realmRecipePlanner;
    /**
     * Primitive copies, so later changes to the planner entry do not alter them.
     */
    private long oldDate;
    private int oldType;

    public ShowSnackbarPlannerMoveEvent(String text, int duration, RealmRecipePlanner realmRecipePlanner,
                                        long oldDate, int oldType) {
        this.text = text;
        this.duration = duration;
        this.realmRecipePlanner = realmRecipePlanner;
        this.oldDate = oldDate;
        this.oldType = oldType;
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

    public long getOldDate() {
        return oldDate;
    }

    public int getOldType() {
        return oldType;
    }
}
