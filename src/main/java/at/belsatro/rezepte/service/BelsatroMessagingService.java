package at.belsatro.rezepte.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.retrofit.response.ActivityResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ArticleResponse;
import at.belsatro.rezepte.data.network.retrofit.response.RecipesResponse;
import at.belsatro.rezepte.data.network.retrofit.response.ThemeResponse;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.main.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.parceler.Parcels;

/**
 * Shows a notification only for data messages carrying "message" and a handled notification_type.
 * The linked item is fetched synchronously so a tap can open it directly.
 */
public class BelsatroMessagingService extends FirebaseMessagingService {

    public static final String KEY_RECIPE = "recipe";
    public static final String KEY_RECIPE_ID = "recipe_id";
    public static final String KEY_THEME = "theme";
    public static final String KEY_THEME_ID = "theme_id";
    public static final String KEY_ARTICLE = "article";
    public static final String KEY_ARTICLE_ID = "article_id";
    public static final String KEY_ACTIVITY = "activity";
    public static final String KEY_CHOICE = "choice";
    public static final String KEY_VOTING = "voting";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NOTIFICATION_TYPE = "notification_type";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        Map<String, String> data = message.getData();

        // Messages without a "message" entry are ignored.
        if (data.containsKey(KEY_MESSAGE)) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.notification_small)
                    .setColor(getResources().getColor(R.color.theme_primary_dark))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(data.get(KEY_MESSAGE))
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // prepare a bitmap for the large icon
            try {
                // A failed load leaves the notification without a large icon. OutOfMemoryError is
                // caught too, since decoding a bitmap can exhaust memory.
                notificationBuilder.setLargeIcon(Picasso.with(BelsatroApp.getInstance()).load(R.mipmap.ic_launcher).get());
            } catch (Exception | OutOfMemoryError e) {
                // We could not load an icon for the notification, simply do not define one
            }
            // create the intent to handle possible click events
            int messageType;
            try {
                messageType = Integer.parseInt(data.get(KEY_NOTIFICATION_TYPE));
            } catch (NumberFormatException e) {
                // A missing or non-numeric notification_type means the message is ignored
                return;
            }
            final Intent notificationIntent = new Intent(this, MainActivity.class);

            // Configure intent based on message type
            int pushMessageInt = 0;
            boolean showNotification = false;

            // Only the id parsing below is covered by this catch. A missing or non-numeric
            // notification_type above is ignored without a notification.
            try{
                // Types 1 to 3 fetch their item with a blocking execute(). Any failure, including
                // a null body or an empty list, falls back to putting only the id into the intent.
                if (messageType == 1 && data.containsKey(KEY_RECIPE_ID)) {
                    pushMessageInt = Integer.parseInt(data.get(KEY_RECIPE_ID));
                    // Try to load the recipe and deliver it:
                    try {
                        RecipesResponse recipeData = BelsatroApp.getAppComponent()
                                .belsatroApi().getRecipes(null, pushMessageInt,null, null)
                                .execute().body();
                        // get(0) throws on an empty list, which lands in the id-only fallback.
                        Recipe recipe = recipeData.getData().get(0);
                        // We received a recipe, add it to the intent
                        notificationIntent.putExtra(KEY_RECIPE, Parcels.wrap(recipe));
                        // Actions: mark as favourite in the background, or open the planner form
                        Intent favoriteIntent = new Intent(this, FavoriteRecipeIntentService.class)
                                .putExtra(KEY_RECIPE, Parcels.wrap(recipe));
                        Intent plannerIntent = new Intent(this, MainActivity.class)
                                .putExtra(KEY_RECIPE, Parcels.wrap(recipe)).putExtra("add_to_planner", true);
                        notificationBuilder
                                .addAction(R.drawable.ic_favorite_black_24dp, getString(R.string.notification_action_favorite),
                                        PendingIntent.getService(this, getPendingIntenUniqueId(), favoriteIntent, PendingIntent.FLAG_ONE_SHOT))
                                .addAction(R.drawable.ic_event_black_24dp, getString(R.string.notification_action_planner),
                                        PendingIntent.getActivity(this, getPendingIntenUniqueId(), plannerIntent, PendingIntent.FLAG_ONE_SHOT));
                    } catch (Exception e) {
                        // Loading failed, for now just pass the recipe_id:
                        notificationIntent.putExtra(KEY_RECIPE_ID, pushMessageInt);
                    }
                    showNotification = true;
                } else if(messageType == 2 && data.containsKey(KEY_THEME_ID)){
                    pushMessageInt = Integer.parseInt(data.get(KEY_THEME_ID));
                    // Try to load the theme and deliver it:
                    try {
                        ThemeResponse themeData = BelsatroApp.getAppComponent()
                                .belsatroApi().getThemes(null, pushMessageInt).execute().body();
                        // We received a theme, add it to the intent
                        notificationIntent.putExtra(KEY_THEME, Parcels.wrap(themeData.getData().get(0)));
                    } catch (Exception e) {
                        // Loading failed, for now just pass the theme_id:
                        notificationIntent.putExtra(KEY_THEME_ID, pushMessageInt);
                    }
                    showNotification = true;
                } else if(messageType == 3 && data.containsKey(KEY_ARTICLE_ID)){
                    pushMessageInt = Integer.parseInt(data.get(KEY_ARTICLE_ID));
                    // Try to load the article and deliver it:
                    try {
                        ArticleResponse articleData = BelsatroApp.getAppComponent()
                                .belsatroApi().getArticle(pushMessageInt).execute().body();
                        // We received an article, add it to the intent
                        notificationIntent.putExtra(KEY_ARTICLE, Parcels.wrap(articleData.getData()));
                    } catch (Exception e) {
                        // Loading failed, for now just pass the article_id:
                        notificationIntent.putExtra(KEY_ARTICLE_ID, pushMessageInt);
                    }
                    showNotification = true;
                // ACTIVITIES
                } else if(( messageType == 4 || messageType == 5)
                        && data.containsKey("activity_id")){
                    // We retrieve the access token for the social API
                    String accessToken = SPManager.loadStringSecure(SPManager.OAUTH_ACCESS_TOKEN);
                    // The activity is only requested for logged in users
                    boolean isLoggedIn = SPManager.loadBoolean(SPManager.OAUTH_LOGGED_IN, false);

                    // Retrieve activity_id
                    pushMessageInt = Integer.parseInt(data.get("activity_id"));
                    // Try to load the activity and deliver it:
                    if (isLoggedIn) {
                        // The social API call needs the access token, so logged-out users only get
                        // the activity flag.
                        try {
                            ActivityResponse activityData = BelsatroApp
                                    .getAppComponent().socialApi()
                                    .getActivites("1", "start_datetime DESC", "0", null,
                                            pushMessageInt, accessToken).execute().body();
                            ActivityItem activity = activityData.getData().get(0);

                            // Category 1 is delivered as a choice and every other category as a
                            // voting.
                            if(activity.getCategory() == 1){
                                // We received a choice, add it to the intent
                                notificationIntent.putExtra(KEY_CHOICE, Parcels.wrap(activity));
                            } else {
                                notificationIntent.putExtra(KEY_VOTING, Parcels.wrap(activity));
                            }

                        } catch (Exception e) {
                            // Loading failed, just open the activities
                            notificationIntent.putExtra(KEY_ACTIVITY, true);
                        }
                    } else {
                        notificationIntent.putExtra(KEY_ACTIVITY, true);
                    }
                    showNotification = true;
                }
            } catch (NumberFormatException e){
                // A non-numeric id suppresses the notification entirely. Unknown types or missing
                // id keys leave it false as well.
                showNotification = false;
            }
            if(showNotification) {
                // FLAG_ONE_SHOT lets the PendingIntent be sent once. A fresh request code keeps a
                // later notification from replacing the extras of an earlier one.
                PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, getPendingIntenUniqueId(), notificationIntent, PendingIntent.FLAG_ONE_SHOT);

                notificationBuilder.setContentIntent(notificationPendingIntent);
                // Recipes stay untagged; other types are tagged by type so equal ids do not collide
                NotificationManagerCompat.from(this).notify(messageType == 1 ? null : String.valueOf(messageType),
                        pushMessageInt, notificationBuilder.build());
            }
        }
    }


    /**
     * The mask keeps the low 28 bits, giving a non-negative int up to 268,435,455, for example
     * 0x123456789 gives 0x3456789 (54,880,137). These bits repeat every 2^28 ns, about 0.27 s.
     */
    private static int getPendingIntenUniqueId() {
        // a new request code for every notification, so each one gets its own PendingIntent
        return (int) (System.nanoTime() & 0x00000000fffffffL);
    }
}
