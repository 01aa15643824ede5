/*
 * Runs the settings screen and the push services against ApiStandIn. Two tests flip settings
 * switches. Turning push off sends an unsubscribe and stores PUSH_ENABLED as false. Turning
 * picture saving on asks for storage permission, which a refusal undoes. The other two feed
 * messages to BelsatroMessagingService: a recipe message posts notification 1, whose content
 * intent and two actions open, plan or favourite the recipe, while a message without a
 * notification type posts nothing.
 */
package at.belsatro.rezepte.service;

import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.current;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.shows;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.retrofit.event.response.NotificationsUnsubscribeResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.preferences.PreferenceFragment;
import at.belsatro.rezepte.ui.recipe.RecipesFragment;
import at.belsatro.rezepte.ui.recipe.add.AddPlannerFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Push on/off and saving pictures in the settings, and a push message for a recipe with its actions. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Collects unsubscribe answers; the test registers on the bus only after the settings screen
     * is open and unregisters before closing.
     */
    private final List<Object> unsubscribed = new ArrayList<>();

    @Subscribe
    public void on(NotificationsUnsubscribeResponseEvent event) {
        unsubscribed.add(event);
    }

    @Test
    public void turningPushOffUnsubscribesTheDeviceToken() {
        MainActivity activity = start();
        // a new token is subscribed as the code does, and the subscription's answer stores it
        Robolectric.buildService(BelsatroInstanceIDListenerService.class).create().get().onTokenRefresh();
        // Once GCM_TOKEN is present the subscription has answered, so there is a token to
        // unsubscribe.
        waitFor(() -> SPManager.contains(SPManager.GCM_TOKEN));

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_settings, 0);
        // The preference is looked up only once PreferenceFragment is both current and resumed,
        // after the drawer's settings item opened it.
        waitFor(() -> current() instanceof PreferenceFragment && current().isResumed());
        BelsatroApp.getBus().register(this);
        Preference push = ((PreferenceFragmentCompat) current()).findPreference(SPManager.PUSH_ENABLED);
        // The click turns push off, which is what sends the unsubscribe request for the stored
        // token.
        push.performClick();
        // the stand-in answers the unsubscribe with success only for a token it held and dropped
        waitFor(() -> !unsubscribed.isEmpty());
        // The default is true, so the check fails unless false was actually stored.
        assertFalse(SPManager.loadBoolean(SPManager.PUSH_ENABLED, true));
        BelsatroApp.getBus().unregister(this);
        close();
    }

    @Test
    public void savingPicturesAsksForStorageAndARefusalSwitchesItOff() {
        MainActivity activity = start();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_settings, 0);
        waitFor(() -> current() instanceof PreferenceFragment && current().isResumed());
        PreferenceFragment settings = (PreferenceFragment) current();
        SwitchPreferenceCompat save = (SwitchPreferenceCompat) settings.findPreference(SPManager.SAVE_TAKEN_PICTURES);
        // Turning the switch on must store true at once and request WRITE_EXTERNAL_STORAGE,
        // checked through the activity's last permission request.
        save.performClick();
        assertTrue(SPManager.loadBoolean(SPManager.SAVE_TAKEN_PICTURES, false));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // The refusal is handed straight to the fragment's onRequestPermissionsResult; it must
        // uncheck the switch and also store false.
        settings.onRequestPermissionsResult(234, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(save.isChecked());
        assertFalse(SPManager.loadBoolean(SPManager.SAVE_TAKEN_PICTURES, true));
        close();
    }

    @Test
    public void recipeMessageNotifiesAndItsIntentAndActionsOpenFavouriteAndPlanTheRecipe() {
        // the app has run before and holds a token for the direct API call
        start();
        // This wait ends once the first start has stored an access token, so the service below can
        // make its call.
        waitFor(() -> SPManager.loadStringSecure(SPManager.OAUTH_ACCESS_TOKEN) != null);
        close();
        // The message arrives as an Intent with string extras; recipe_id selects the recipe whose
        // title is checked through the notification's intent.
        Intent message = new Intent(BelsatroApp.getInstance(), BelsatroMessagingService.class)
                .putExtra("message", "Neu: Wiener Schnitzel").putExtra("notification_type", "1").putExtra("recipe_id", "1");
        Robolectric.buildService(BelsatroMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) BelsatroApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 appears only after the service has fetched the recipe, hence the wait.
        waitFor(() -> shadowOf(manager).getNotification(1) != null);

        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Neu: Wiener Schnitzel", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the Intent wrapped in the PendingIntent; its "recipe" extra is a
        // Parcels-wrapped Recipe.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("Wiener Schnitzel", ((Recipe) Parcels.unwrap(open.getParcelableExtra("recipe"))).getTitle());
        // Opening MainActivity with that intent must show RecipesFragment listing the recipe.
        MainActivity activity = start(open);
        shows(RecipesFragment.class);
        waitFor(() -> find(activity.findViewById(R.id.content_drawer_replacement), "Wiener Schnitzel") != null);
        close();

        // the "plan" action opens the planner form for the recipe
        start(shadowOf(notification.actions[1].actionIntent).getSavedIntent());
        // Action 1's intent must open AddPlannerFragment.
        shows(AddPlannerFragment.class);
        close();

        // the "favourite" action's service keeps the recipe in Favoriten and takes the notification away
        assertTrue(shadowOf(notification.actions[0].actionIntent).isServiceIntent());
        // Action 0 targets a service, so the test builds FavoriteRecipeIntentService itself and
        // runs onHandleIntent on the test thread.
        Intent favourite = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(FavoriteRecipeIntentService.class, favourite).create().get().onHandleIntent(favourite);
        assertTrue(Datastore.Favorites.isFavorited(1));
        // After handling, notification 1 must be cancelled.
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void aMessageWithoutANotificationTypeIsIgnored() {
        // The RemoteMessage holds only a "message" entry, so no notification_type is present and
        // the manager must stay empty.
        Robolectric.buildService(BelsatroMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Hallo")));
        NotificationManager manager = (NotificationManager) BelsatroApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
