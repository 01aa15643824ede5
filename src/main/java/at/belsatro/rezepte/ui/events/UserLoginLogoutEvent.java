/*
 * Holds one boolean from the constructor, read via isLoggedIn; the field is package-private.
 */
package at.belsatro.rezepte.ui.events;

public class UserLoginLogoutEvent {

    boolean loggedIn;

    public UserLoginLogoutEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
