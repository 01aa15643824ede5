/*
 * Bundles a message text, an int duration, a planner entry and a recipe id, set once by the
 * constructor and read back through getters. The planner entry is kept as the reference passed in.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;

public class ShowSnackbarPlannerDeleteEvent {
    private String text;
    private int duration;
    private RealmRecipePlanner realmRecipePlanner;
    /**
     * A plain int kept alongside the entry, not read from it.
     */
    private int recipeId;

    public ShowSnackbarPlannerDeleteEvent(String text, int duration, RealmRecipePlanner realmRecipePlanner,
                                          int recipeId) {
        this.text = text;
        this.duration = duration;
        this.realmRecipePlanner = realmRecipePlanner;
        this.recipeId = recipeId;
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

    public int getRecipeId() {
        return recipeId;
    }
}
