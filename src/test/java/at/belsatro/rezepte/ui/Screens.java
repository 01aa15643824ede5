package at.belsatro.rezepte.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;

import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives MainActivity against the API stand-in (or none), with a fresh user where one is needed. */
public final class Screens {
    /** The bus and the API services outlive a test's app, so each test's activity is closed after it. */
    private static ActivityController<MainActivity> sController;

    private Screens() {
    }

    /** The texts of the ShowSnackbarEvents posted since the activity started. */
    public static final List<String> snackbars = new ArrayList<>();
    private static final Object SNACKBAR_LISTENER = new Object() {
        @Subscribe
        public void on(ShowSnackbarEvent event) {
            snackbars.add(event.getText());
        }
    };

    public static MainActivity start() {
        return start(null);
    }

    /** Starts MainActivity with the intent (null: as the launcher does) and waits for its first screen. */
    public static MainActivity start(Intent intent) {
        close();
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        snackbars.clear();
        sController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        BelsatroApp.getBus().register(SNACKBAR_LISTENER);
        waitFor(() -> current() != null);
        return sController.get();
    }

    /**
     * Pauses, stops and destroys the activity, so its screens leave the bus. A token request still
     * running would end on the next test's main looper, which never runs it, and hold up that test's
     * requests, so it is waited for.
     */
    public static void close() {
        if (sController == null) return;
        waitFor(() -> !BelsaTroApiService.isAuthInProgress());
        BelsatroApp.getBus().unregister(SNACKBAR_LISTENER);
        sController.pause().stop().destroy();
        sController = null;
    }

    /** A new user each time (the stand-in keeps answers, votes and uploads per user for the run). */
    public static MainActivity startLoggedIn() {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        RequestParams params = new RequestParams();
        params.put("facebook_token", UUID.randomUUID().toString());
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_REGISTER_FACEBOOK, params));
        waitFor(() -> SPManager.loadBoolean("OAUTH_LOGGED_IN", false) && !BelsaTroApiService.isAuthInProgress());
        return start();
    }

    /** Lays the list out on a phone-sized screen and returns the texts of the given view in its rows. */
    public static List<String> rowTexts(RecyclerView list, int textViewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textViewId);
            if (text instanceof TextView) texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    public static String snackbarText(Activity activity) {
        View text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text != null ? ((TextView) text).getText().toString() : null;
    }

    /** The view under this one that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the main looper (its clock too) and the background threads (AsyncTask, OkHttp) run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static Fragment current() {
        return sController.get().getSupportFragmentManager().findFragmentById(R.id.content_drawer_replacement);
    }

    /** Waits until the fragment shown is of the type and has its view. */
    public static View shows(Class<?> type) {
        waitFor(() -> type.isInstance(current()) && current().getView() != null && current().isResumed());
        return current().getView();
    }

    public static TextView header(int id) {
        return (TextView) ((NavigationView) sController.get().findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    public static void openAccount() {
        ((NavigationView) sController.get().findViewById(R.id.navigation_view)).getHeaderView(0)
                .findViewById(R.id.navigation_view_header).performClick();
    }

    public static void type(int id, String text) {
        ((TextView) current().getView().findViewById(id)).setText(text);
    }

    public static void click(int id) {
        current().getView().findViewById(id).performClick();
        idle();
    }

    /** Logs in through LoginFragment (opened from the drawer header unless shown) and waits for the profile in the header. */
    public static void logIn(String email, String password, String name) {
        if (!(current() instanceof LoginFragment)) openAccount();
        shows(LoginFragment.class);
        type(R.id.login_email, email);
        type(R.id.login_password, password);
        click(R.id.login_button);
        waitFor(() -> name.contentEquals(header(R.id.heading_text_view).getText()));
    }

    /** Lets the main looper run what is due within the next 50 ms. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
