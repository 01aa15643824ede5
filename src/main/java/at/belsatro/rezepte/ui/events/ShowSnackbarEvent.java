/*
 * Holds a message text and an int duration; the text is either passed in or resolved from a string
 * resource id.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.BelsatroApp;

public class ShowSnackbarEvent {
    private String text;
    private int duration;

    public ShowSnackbarEvent(String text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    public ShowSnackbarEvent(int res, int duration) {
        // Looked up at construction via BelsatroApp.getRes(), so the stored text is fixed from
        // then on.
        this.text = BelsatroApp.getRes().getString(res);
        this.duration = duration;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }
}
