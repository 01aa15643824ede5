/*
 * Runs the account flows of MainActivity end to end against ApiStandIn, through the static Screens
 * helpers that start the app, open screens, type, click, wait, and read the drawer header and the
 * snackbars shown. A fresh activity is started before every test and closed after it. Tests that
 * need a confirmed account register a random address, open the link ApiStandIn last mailed to that
 * address, and then log in. Login state is checked through SPManager flags and the header text,
 * and mails through ApiStandIn.lastMail. register, logOut and mailChangedFrom are shared steps
 * that several tests chain.
 */
package at.belsatro.rezepte.ui.profile;

import static at.belsatro.rezepte.ui.Screens.click;
import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.current;
import static at.belsatro.rezepte.ui.Screens.header;
import static at.belsatro.rezepte.ui.Screens.logIn;
import static at.belsatro.rezepte.ui.Screens.openAccount;
import static at.belsatro.rezepte.ui.Screens.shows;
import static at.belsatro.rezepte.ui.Screens.snackbars;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.type;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.CheckBox;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.loyaltyprogram.LoyaltyProgramFragment;
import at.belsatro.rezepte.ui.profile.password.ChangePasswordFragment;
import at.belsatro.rezepte.ui.profile.password.ForgotPasswordFragment;
import at.belsatro.rezepte.ui.profile.register.RegisterFragment;
import at.belsatro.rezepte.ui.profile.register.ResendActivationlinkFragment;

import java.net.URL;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandIn;

/** Register, confirm, log in, mails, password change, log out, points and loyalty page against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set by startApp before every test; confirmationDeepLinkOpensTheLogin replaces it with an
     * activity started from a deep-link intent.
     */
    private MainActivity activity;

    @After
    public void closeApp() {
        close();
    }

    @Before
    public void startApp() {
        activity = start();
    }

    @Test
    public void registeredAndConfirmedUserLogsInAndTheHeaderShowsTheName() throws Exception {
        // An eight-character random suffix keeps the name and address unique, so the registration
        // does not collide with accounts ApiStandIn already holds.
        String name = "u" + UUID.randomUUID().toString().substring(0, 8), email = name + "@example.org";
        register(email, name, "kochen123", "kochen123");
        shows(LoginFragment.class);
        assertTrue(snackbars.contains(activity.getString(R.string.register_success)));

        // Opening the mailed link sends the confirmation request before the login; the stream is
        // closed without reading its body.
        new URL(ApiStandIn.lastMail(email)).openStream().close();
        logIn(email, "kochen123", name);
        // Once logged in, the header's description line shows the user's email.
        assertEquals(email, header(R.id.description_text_view).getText().toString());
    }

    @Test
    public void facebookSignInLogsInThroughTheAppsRegisterFacebookRequest() {
        openAccount();
        shows(LoginFragment.class);
        click(R.id.login_facebook);
        // the stand-in names a Facebook user after its token: fb-<hash>
        waitFor(() -> header(R.id.heading_text_view).getText().toString().startsWith("fb-"));
        // Besides the header name, the stored preference flag records that the session came from
        // the Facebook login.
        assertTrue(SPManager.loadBoolean(SPManager.OAUTH_FACEBOOK_LOGIN, false));
    }

    @Test
    public void confirmationDeepLinkOpensTheLogin() {
        // Closes the activity startApp made, so that start can launch a new one from the deep-link
        // intent.
        close();
        // The VIEW intent carries a belsatro URI whose action query parameter names the confirmed
        // registration.
        activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("belsatro://app?action=registration_email_confirmed")));
        shows(LoginFragment.class);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() {
        openAccount();
        shows(LoginFragment.class);
        type(R.id.login_email, "demo@belsatro.at");
        type(R.id.login_password, "falsch");
        click(R.id.login_button);
        String error = activity.getString(R.string.rest_api_error_1031);
        // The login answer arrives asynchronously, so the test polls until the snackbar with the
        // error resource text has been shown.
        waitFor(() -> snackbars.contains(error));
        // A refused login leaves the logged-in flag false and the header on the visitor label.
        assertFalse(SPManager.loadBoolean(SPManager.OAUTH_LOGGED_IN, false));
        assertEquals(activity.getString(R.string.label_lang_nav_drawer_visitor),
                header(R.id.heading_text_view).getText().toString());
    }

    @Test
    public void registeringWithDifferentPasswordsIsRefusedBeforeAnyRequest() throws Exception {
        String email = "x" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        // The passwords differ only in their last digit, so the form itself has to catch the
        // mismatch.
        register(email, "differs", "kochen123", "kochen124");
        assertTrue(snackbars.contains(activity.getString(R.string.error_passwords_not_matching)));
        // The form stays open with submit enabled, and ApiStandIn holds no mail for the address,
        // so no register request reached it.
        assertTrue(current() instanceof RegisterFragment);
        assertTrue(current().getView().findViewById(R.id.register_submit).isEnabled());
        assertNull(ApiStandIn.lastMail(email));
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginUses() throws Exception {
        String name = "p" + UUID.randomUUID().toString().substring(0, 8), email = name + "@example.org";
        register(email, name, "altes123", "altes123");
        shows(LoginFragment.class);
        new URL(ApiStandIn.lastMail(email)).openStream().close();
        logIn(email, "altes123", name);

        openAccount();
        shows(ProfileFragment.class);
        click(R.id.profile_change_password);
        shows(ChangePasswordFragment.class);
        type(R.id.old_password, "altes123");
        type(R.id.new_password, "neues123");
        // The new password is typed twice to fill the form's confirm field.
        type(R.id.new_password_confirm, "neues123");
        click(R.id.change_password_button);
        String done = activity.getString(R.string.password_change_success);
        waitFor(() -> snackbars.contains(done));

        // Logging out and back in with the new password shows that the change took effect for the
        // next login.
        logOut();
        logIn(email, "neues123", name);
    }

    @Test
    public void loggingOutReturnsToTheVisitorHeader() {
        // Logs in without registering, to an account ApiStandIn already knows.
        logIn("demo@belsatro.at", "geheim123", "Demo Nutzer");
        logOut();
        // After logout the description line goes back to the visitor placeholder text.
        assertEquals(activity.getString(R.string.label_lang_nav_drawer_visitor_mail),
                header(R.id.description_text_view).getText().toString());
    }

    @Test
    public void userActionAddsTheStandInsPointsToActionPoints() throws Exception {
        String name = "a" + UUID.randomUUID().toString().substring(0, 8), email = name + "@example.org";
        register(email, name, "punkte123", "punkte123");
        shows(LoginFragment.class);
        new URL(ApiStandIn.lastMail(email)).openStream().close();
        logIn(email, "punkte123", name);
        // the login itself earns app_login's 2 points
        waitFor(() -> SPManager.loadInteger(SPManager.ACTION_POINTS, 0) == 2);

        // The request parameter names the action; the 5 awaited below is the login's 2 plus what
        // ApiStandIn grants for app_recipe_share, so points are added rather than replaced.
        RequestParams params = new RequestParams();
        params.put("user_action", "app_recipe_share");
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, params));
        waitFor(() -> SPManager.loadInteger(SPManager.ACTION_POINTS, 0) == 5);
    }

    @Test
    public void loyaltyProgramShowsTheUsersPageFromTheDrawer() {
        logIn("demo@belsatro.at", "geheim123", "Demo Nutzer");
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_loyalty_program, 0);
        // shows returns the view of the fragment it waited for, where the WebView is looked up.
        WebView page = (WebView) shows(LoyaltyProgramFragment.class).findViewById(R.id.webview);
        // The expected URL is the api_host system property, then loyalty?token=, then the securely
        // stored access token, so it only matches after the login has stored a token.
        assertEquals(System.getProperty("api_host") + "loyalty?token=" + SPManager.loadStringSecure(SPManager.OAUTH_ACCESS_TOKEN),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void forgottenPasswordAndNewActivationLinkAreMailed() throws Exception {
        String name = "m" + UUID.randomUUID().toString().substring(0, 8), email = name + "@example.org";
        register(email, name, "kochen123", "kochen123");
        shows(LoginFragment.class);
        // The registration mail is kept so that the resent mail can be told apart as a newer one.
        String first = ApiStandIn.lastMail(email);

        click(R.id.login_no_account);
        shows(RegisterFragment.class);
        click(R.id.old_activation_link);
        shows(ResendActivationlinkFragment.class);
        type(R.id.editfield_mail, email);
        click(R.id.button_submit);
        // Polls until the last mail differs from the registration mail; the content check then
        // expects an activation link.
        waitFor(() -> mailChangedFrom(email, first));
        assertTrue(ApiStandIn.lastMail(email).contains("register/confirm"));

        // The resent activation mail becomes the baseline for the password reset step.
        String activation = ApiStandIn.lastMail(email);
        shows(RegisterFragment.class);
        // Popping the back stack from the register screen returns to the login screen, which holds
        // the forgot-password link.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shows(LoginFragment.class);
        click(R.id.login_forgot);
        shows(ForgotPasswordFragment.class);
        type(R.id.forgot_password_email, email);
        click(R.id.forgot_password_submit);
        waitFor(() -> mailChangedFrom(email, activation));
        assertTrue(ApiStandIn.lastMail(email).contains("reset-password/confirm"));
    }

    /**
     * Compares with equals on the earlier mail, so before must not be null. Any exception from
     * lastMail is rethrown as an AssertionError, so the method can run inside a waitFor lambda and
     * still fail the test.
     */
    private static boolean mailChangedFrom(String email, String before) {
        try {
            return !before.equals(ApiStandIn.lastMail(email));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the profile, taps log out and waits until the header heading shows the visitor label;
     * contentEquals compares the CharSequence from getText without converting it first.
     */
    private void logOut() {
        openAccount();
        shows(ProfileFragment.class);
        click(R.id.profile_log_out);
        String visitor = activity.getString(R.string.label_lang_nav_drawer_visitor);
        waitFor(() -> visitor.contentEquals(header(R.id.heading_text_view).getText()));
        assertFalse(SPManager.loadBoolean(SPManager.OAUTH_LOGGED_IN, false));
    }

    /**
     * Fills the register form, reached from the login screen, and ticks the check box directly
     * before submitting. Submit is clicked whatever the inputs are, so each caller asserts what
     * the app did with them.
     */
    private void register(String email, String name, String password, String confirm) {
        openAccount();
        shows(LoginFragment.class);
        click(R.id.login_no_account);
        shows(RegisterFragment.class);
        type(R.id.register_email, email);
        type(R.id.register_username, name);
        type(R.id.register_password, password);
        type(R.id.register_password_confirm, confirm);
        ((CheckBox) current().getView().findViewById(R.id.check_box)).setChecked(true);
        click(R.id.register_submit);
    }
}
