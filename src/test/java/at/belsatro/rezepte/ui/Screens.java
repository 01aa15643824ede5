package at.belsatro.rezepte.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: MainActivity against the API stand-in (or none), with a fresh user where one is needed. */
public final class Screens {
    /** The bus and the API services outlive a test's app, so each test's activity is closed after it. */
    private static ActivityController<MainActivity> sController;

    private Screens() {
    }

    /** Idles the main looper, where the network answers arrive, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + what);
    }

    public static MainActivity start() {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        sController = Robolectric.buildActivity(MainActivity.class).setup();
        return sController.get();
    }

    /** Pauses, stops and destroys the activity, so its screens leave the bus. */
    public static void close() {
        if (sController != null) sController.pause().stop().destroy();
        sController = null;
    }

    /** A new user each time (the stand-in keeps answers, votes and uploads per user for the run). */
    public static MainActivity startLoggedIn() {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        RequestParams params = new RequestParams();
        params.put("facebook_token", UUID.randomUUID().toString());
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_REGISTER_FACEBOOK, params));
        idleUntil("login", () -> SPManager.loadBoolean("OAUTH_LOGGED_IN", false) && !BelsaTroApiService.isAuthInProgress());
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
}
