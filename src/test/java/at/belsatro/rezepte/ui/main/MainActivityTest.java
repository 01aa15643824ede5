/*
 * Tests the launcher's main screen on a 360x640 dp xhdpi screen against ApiStandIn. ApiStandIn is
 * started once, the first time api_host is unset. A listener on the bus records the version-info
 * and today response events each start brings about. The tests check the today feed across pages,
 * a stored favourite in the third tab, and an error version whose update dialog ends the activity.
 * tearDown closes the activity, unregisters the listener and resets the version info, so each test
 * starts from the same answers.
 */
package at.belsatro.rezepte.ui.main;

import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.idle;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/** The launcher's main screen against the API stand-in: Heute, Favoriten and the version gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * Filled from the bus by responseListener; JUnit creates a new instance for each test, so each
     * test starts with an empty list.
     */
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
    private MainActivity activity;

    @Before
    public void setUp() {
        // ApiStandIn is started only when api_host is unset, so later tests, or a host set from
        // outside, reuse the same server.
        if (System.getProperty("api_host") == null) {
            System.setProperty("api_host", ApiStandIn.start(0));
        }
        BelsatroApp.getBus().register(responseListener);
    }

    /** The bus outlives a test's app: what this test put on it leaves it. */
    @After
    public void tearDown() throws Exception {
        close();
        BelsatroApp.getBus().unregister(responseListener);
        // Resets the version info the update-dialog test changes, so the tests do not depend on
        // their order.
        ApiStandIn.setVersionInfo(null, null, 16);
    }

    @Test
    public void launcherAsksForVersionAndTodayAndListsTodaysEntries() {
        activity = start();

        // the stand-in's today feed starts with recipe 1 of its api.json
        View content = activity.findViewById(R.id.content_drawer_replacement);
        waitFor(() -> find(content, "Wiener Schnitzel") != null);
        // Both responses must have arrived by the time the first entry is shown.
        assertTrue(responses.stream().anyMatch(r -> r instanceof VersionInfoResponseEvent));
        assertTrue(responses.stream().anyMatch(r -> r instanceof TodayResponseEvent));
        // further down, each of its two activities has a card of its own
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipeRecyclerView);
        // Scrolls 200 pixels per pass until the voting card is bound; scrolling on makes the feed
        // fetch its later page.
        waitFor(() -> {
            list.scrollBy(0, 200);
            return find(content, "Fotovoting: Dein Schnitzel") != null;
        });
        // the later page is added to the first one, whose entries stay
        list.scrollBy(0, -100000);
        // Scrolling far back to the top shows that adding the later page kept the first page's
        // entries.
        assertNotNull(find(content, "Wiener Schnitzel"));
    }

    @Test
    public void storedFavouriteShowsInFavoritenTab() {
        // Stores a recipe as a favourite in the Datastore before the activity starts, so the
        // Favoriten tab has it to show. The JSON sets only an id, a title and an image id.
        Datastore.Favorites.setFavoriteState(new Gson().fromJson(
                "{\"id\":99,\"title\":\"Linsensuppe\",\"image\":{\"id\":1}}", Recipe.class), true);
        activity = start();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();

        waitFor(() -> find(activity.findViewById(R.id.content_drawer_replacement), "Linsensuppe") != null);
        // Removes the favourite again, looked up by its id 99, so it is not left stored for later
        // tests.
        Datastore.Favorites.setFavoriteState(Datastore.Recipes.get(99), false);
    }

    @Test
    public void errorVersionShowsTheUpdateDialogWhichEndsTheApp() throws Exception {
        // Sets version info that must make the app show the update dialog as soon as it starts.
        ApiStandIn.setVersionInfo(null, 37, 16);
        activity = start();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_dialog_update),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // Runs what the dismiss posted to the main looper; after that, the activity must be
        // finishing.
        idle();
        assertTrue(activity.isFinishing());
    }
}
