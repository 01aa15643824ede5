package at.belsatro.rezepte.ui.recipe;

import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.find;
import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 7: RecipeActivity shows the recipe of its intent's recipe_id, which neither the feed nor the store has. */
@RunWith(RobolectricTestRunner.class)
public class RecipeActivityTest {
    private ActivityController<RecipeActivity> controller;

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    @Test
    public void loadsTheRecipeById() throws Exception {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        Intent intent = new Intent(BelsatroApp.getInstance(), RecipeActivity.class).putExtra(RecipeActivity.EXTRA_RECIPE_ID, 3);
        RecipeActivity activity = (controller = Robolectric.buildActivity(RecipeActivity.class, intent).setup()).get();

        waitFor(() -> find(activity.findViewById(R.id.container), "Grüner Spargel mit Bärlauch") != null);
        activity.getRecipeToolbarFavorite().performClick();
        assertTrue(Datastore.Favorites.isFavorited(3));
    }
}
