/*
 * Carries one int offset, set in the constructor and returned by getOffset.
 */
package at.belsatro.rezepte.ui.events;

public class PlannerDayChangedEvent {
    private int offset;

    public PlannerDayChangedEvent(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
