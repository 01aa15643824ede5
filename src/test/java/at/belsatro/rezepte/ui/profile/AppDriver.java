package at.belsatro.rezepte.ui.profile;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;

import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives MainActivity in the account, search and settings tests (the API stand-in answers). */
public final class AppDriver {
    private final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final List<String> snackbars = new ArrayList<>();

    public AppDriver() {
        this(null);
    }

    /** Starts MainActivity with the intent (null: as the launcher does). */
    public AppDriver(Intent intent) {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        BelsatroApp.getBus().register(this);
        waitFor(() -> current() != null);
    }

    /** Ends the activity, so that it and its fragments leave the app's bus, which outlives a test. */
    public void close() {
        BelsatroApp.getBus().unregister(this);
        controller.pause().stop().destroy();
    }

    @Subscribe
    public void on(ShowSnackbarEvent event) {
        snackbars.add(event.getText());
    }

    public Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_drawer_replacement);
    }

    /** Waits until the fragment shown is of the type and has its view. */
    public View shows(Class<?> type) {
        waitFor(() -> type.isInstance(current()) && current().getView() != null && current().isResumed());
        return current().getView();
    }

    public TextView header(int id) {
        return (TextView) ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    public void openAccount() {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0)
                .findViewById(R.id.navigation_view_header).performClick();
    }

    public void type(int id, String text) {
        ((TextView) current().getView().findViewById(id)).setText(text);
    }

    public void click(int id) {
        current().getView().findViewById(id).performClick();
        idle();
    }

    /** Logs in through LoginFragment (opened from the drawer header unless shown) and waits for the profile in the header. */
    public void logIn(String email, String password, String name) {
        if (!(current() instanceof LoginFragment)) openAccount();
        shows(LoginFragment.class);
        type(R.id.login_email, email);
        type(R.id.login_password, password);
        click(R.id.login_button);
        waitFor(() -> name.contentEquals(header(R.id.heading_text_view).getText()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
