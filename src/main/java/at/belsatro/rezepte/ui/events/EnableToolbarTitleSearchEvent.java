/*
 * Holds one boolean, fixed at construction as no setter exists, read through isEnable.
 */
package at.belsatro.rezepte.ui.events;

public class EnableToolbarTitleSearchEvent {
    private boolean enable = false;

    public EnableToolbarTitleSearchEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
