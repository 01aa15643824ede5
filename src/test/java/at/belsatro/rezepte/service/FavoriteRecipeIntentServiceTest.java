package at.belsatro.rezepte.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 12: the intent service favourites the recipe in its intent. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRecipeIntentServiceTest {
    @Test
    public void favouritesTheRecipeOfItsIntent() {
        Recipe recipe = new Recipe();
        recipe.setRecipeId(4);
        recipe.setTitle("Apfelstrudel");
        assertFalse(Datastore.Favorites.isFavorited(4));

        Intent intent = new Intent(BelsatroApp.getInstance(), FavoriteRecipeIntentService.class)
                .putExtra("recipe", Parcels.wrap(recipe));
        Robolectric.buildService(FavoriteRecipeIntentService.class).create().get().onHandleIntent(intent);
        assertTrue(Datastore.Favorites.isFavorited(4));
    }
}
