package at.belsatro.rezepte.ui.main;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.retrofit.event.response.TodayResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.VersionInfoResponseEvent;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/** The launcher's main screen against the API stand-in: Heute, Kategorien, Favoriten and the version gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    private final List<Object> responses = new ArrayList<>();
    private final Object responseListener = new Object() {
        @Subscribe
        public void onVersionInfo(VersionInfoResponseEvent event) {
            responses.add(event);
        }

        @Subscribe
        public void onToday(TodayResponseEvent event) {
            responses.add(event);
        }
    };
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        if (System.getProperty("api_host") == null) {
            System.setProperty("api_host", ApiStandIn.start(0));
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d");
        BelsatroApp.getBus().register(responseListener);
    }

    /** The bus outlives a test's app: what this test put on it leaves it. */
    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        BelsatroApp.getBus().unregister(responseListener);
        ApiStandIn.setVersionInfo(null, null, 16);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void launcherAsksForVersionAndTodayAndListsTodaysEntries() {
        launch();

        // the stand-in's today feed starts with recipe 1 of its api.json
        waitFor(() -> shows("Wiener Schnitzel"));
        assertTrue(responses.stream().anyMatch(r -> r instanceof VersionInfoResponseEvent));
        assertTrue(responses.stream().anyMatch(r -> r instanceof TodayResponseEvent));
    }

    @Test
    public void kategorienTabListsTheCategories() {
        launch();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();

        waitFor(() -> shows("Hauptspeisen") && shows("Desserts"));
    }

    @Test
    public void storedFavouriteShowsInFavoritenTab() {
        Datastore.Favorites.setFavoriteState(new Gson().fromJson(
                "{\"id\":99,\"title\":\"Linsensuppe\",\"image\":{\"id\":1}}", Recipe.class), true);
        launch();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();

        waitFor(() -> shows("Linsensuppe"));
        Datastore.Favorites.setFavoriteState(Datastore.Recipes.get(99), false);
    }

    @Test
    public void errorVersionShowsTheUpdateDialogWhichEndsTheApp() throws Exception {
        ApiStandIn.setVersionInfo(null, 37, 16);
        launch();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_dialog_update),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
    private boolean shows(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
