/*
 * Starts RecipeActivity directly with a recipe_id extra through a Robolectric ActivityController,
 * then waits until the recipe's content has loaded. One test checks that the favourite toolbar
 * button stores that id. The other switches to the preparation tab and checks that, once the
 * ingredient rows have animated out, the two remaining rows sit in place and fully visible. The
 * controller field lets closeActivity run the lifecycle down after each test.
 */
package at.belsatro.rezepte.ui.recipe;

import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** RecipeActivity shows the recipe of its intent's recipe_id, which neither the feed nor the store has. */
@RunWith(RobolectricTestRunner.class)
public class RecipeActivityTest {
    private ActivityController<RecipeActivity> controller;

    @After
    public void closeActivity() {
        // Runs the lifecycle down in order; it relies on start having set controller.
        controller.pause().stop().destroy();
    }

    private RecipeActivity start(int recipeId) throws InterruptedException {
        // A fixed ANDROID_ID is written into secure settings before the activity is built.
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        Intent intent = new Intent(BelsatroApp.getInstance(), RecipeActivity.class).putExtra(RecipeActivity.EXTRA_RECIPE_ID, recipeId);
        // setup takes the activity through create, start and resume before get returns it.
        RecipeActivity activity = (controller = Robolectric.buildActivity(RecipeActivity.class, intent).setup()).get();
        // The recipe loads asynchronously, so start blocks until its title text appears in the
        // container.
        waitFor(() -> find(activity.findViewById(R.id.container), "Grüner Spargel mit Bärlauch") != null);
        return activity;
    }

    @Test
    public void loadsTheRecipeById() throws Exception {
        RecipeActivity activity = start(3);

        activity.getRecipeToolbarFavorite().performClick();
        assertTrue(Datastore.Favorites.isFavorited(3));
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row on screen, so every row is animated
    public void preparationTabSwipesTheIngredientRowsOut() throws Exception {
        RecipeActivity activity = start(3);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recipe_main_container_recycler_view);
        waitFor(() -> find(list, "Gemüse") != null);

        activity.findViewById(R.id.rb_recipe_preparation).performClick();
        // Waits until the ingredient text is gone and the item animator has stopped, so that
        // translation and alpha are read after the animation has ended.
        waitFor(() -> find(list, "Gemüse") == null && !list.getItemAnimator().isRunning());

        // Only two rows remain, and the second is the group header titled Zubereitung.
        assertEquals(2, list.getChildCount());
        assertEquals("Zubereitung", ((TextView) list.getChildAt(1).findViewById(R.id.recipe_ingredient_group_title)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Zero translation and full alpha show that no row was left halfway through the swipe.
            assertEquals(0f, row.getTranslationX(), 0f);
            assertEquals(1f, row.getAlpha(), 0f);
        }
    }
}
