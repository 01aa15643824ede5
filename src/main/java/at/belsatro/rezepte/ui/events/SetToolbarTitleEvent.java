/*
 * Holds a title string, given directly or looked up from a string resource id.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.BelsatroApp;

public class SetToolbarTitleEvent {
    private String title;

    public SetToolbarTitleEvent(String title) {
        this.title = title;
    }

    public SetToolbarTitleEvent(int res) {
        // Resolved once through BelsatroApp.getRes() when the event is built.
        this.title = BelsatroApp.getRes().getString(res);
    }

    public String getTitle() {
        return title;
    }
}
