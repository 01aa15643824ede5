package at.belsatro.rezepte.ui.events;

/**
 * Carries one boolean, fixed at construction, exposed only through isShouldConfirm.
 */
public class UserBackConfirmEvent {

    private boolean shouldConfirm;

    public UserBackConfirmEvent(boolean shouldConfirm) {
        this.shouldConfirm = shouldConfirm;
    }

    public boolean isShouldConfirm() {
        return shouldConfirm;
    }
}
