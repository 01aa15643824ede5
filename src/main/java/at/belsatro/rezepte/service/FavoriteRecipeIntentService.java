package at.belsatro.rezepte.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.events.FavoritesChangedEvent;

import io.realm.Realm;

import org.parceler.Parcels;

/**
 * Marks the "recipe" extra (a Parcels.wrap, as recipes travel in intents) as favorite on the
 * IntentService worker thread, then announces the change.
 */
public class FavoriteRecipeIntentService extends IntentService {
	
	private static final String TAG_FAVORITE = "FavoriteRecipeIntentService";
	
	public FavoriteRecipeIntentService() {
		super(TAG_FAVORITE);
	}
	
	/**
	 * This is plugged into the IntentService, we will get the recipe from
	 * the given intent and save it to the database as favorite
	 */
	@Override
	protected void onHandleIntent(Intent workIntent) {
		if(workIntent.hasExtra("recipe")){
			// Any failure, including a missing or wrongly typed recipe, is swallowed, and then no
			// FavoritesChangedEvent is posted.
			try {
				final Recipe recipe = Parcels.unwrap(workIntent.getParcelableExtra("recipe"));
				NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
				// Recipe push notifications are posted with the recipe id as notification id, so
				// this dismisses the one offering this recipe.
				notificationManager.cancel(recipe.getRecipeId());
				
				// local favorite
				Realm realm = BelsatroApp.getRealm();
				// The Realm fetched above is closed even if storing the favorite throws.
				try {
					Datastore.Favorites.setFavoriteState(recipe, true);
				} finally {
					if (realm != null) {
						realm.close();
					}
				}
				
				final StringBuilder responseTextString = new StringBuilder();
				responseTextString.append("Saved recipe \"").append(recipe.getTitle()).append("\" with id ").append(recipe.getRecipeId()).append(" in favorites");
				
				// The event goes through the main looper rather than being posted from this worker
				// thread.
				new Handler(Looper.getMainLooper()).post(() -> {
					// tell others that the favorites have changed
					BelsatroApp.getBus().post(new FavoritesChangedEvent());
				});
			} catch (Exception e) {
				// failures are ignored
			}
		}
	}
}
