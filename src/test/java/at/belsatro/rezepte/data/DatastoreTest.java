/*
 * Exercises Datastore's Favorites, Recipes and Planner sections with a recipe parsed from JSON.
 * The first test shows that a stored recipe stays while it is either a favourite or planned, and
 * is removed once neither holds. The second shows that day queries on the planner cover the whole
 * calendar day and nothing of the day before.
 */
package at.belsatro.rezepte.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local store as the app's screens use it, on the app's Realm configuration. */
@RunWith(RobolectricTestRunner.class)
public class DatastoreTest {

    /**
     * Each call parses a new Recipe with id 7, so every store call gets its own object, shaped
     * like an API answer with image, book and ingredients.
     */
    private static Recipe recipe() {
        // as the API sends it
        return new Gson().fromJson("{\"id\":7,\"title\":\"Gulasch\",\"image\":{\"id\":1},"
                + "\"books\":[{\"title\":\"Kochbuch\",\"image\":{\"id\":2}}],"
                + "\"ingredients\":[{\"quantity\":\"500\",\"unit\":\"g\",\"name\":\"Rindfleisch\"},{\"quantity\":\"2\",\"name\":\"Zwiebeln\"}]}", Recipe.class);
    }

    @Test
    public void favouriteRecipeStaysWhilePlannedAndGoesWhenUnused() {
        Datastore.Favorites.setFavoriteState(recipe(), true);
        assertTrue(Datastore.Favorites.isFavorited(7));
        RealmRecipePlanner plan = Datastore.Planner.addToPlanner(recipe(), DateTime.now(), 0);

        // With the plan entry still present, unfavouriting clears isFavorited and empties the
        // favourites list, but the recipe itself must stay stored.
        Datastore.Favorites.setFavoriteState(recipe(), false);
        assertFalse(Datastore.Favorites.isFavorited(7));
        assertTrue(Datastore.Recipes.hasRecipe(7));
        assertEquals(0, Datastore.Favorites.getAllFavorites().size());

        // Once the plan entry is removed, the last unfavourite leaves nothing using id 7, so
        // hasRecipe turns false.
        Datastore.Planner.remove(plan);
        Datastore.Favorites.setFavoriteState(recipe(), true);
        assertEquals(1, Datastore.Favorites.getAllFavorites().size());
        Datastore.Favorites.setFavoriteState(recipe(), false);
        assertFalse(Datastore.Recipes.hasRecipe(7));
    }

    @Test
    public void aPlannedDayEndsBeforeTheNextDayStarts() {
        // Worked example: day is midnight two days ahead; 20:00 of that day counts as that day,
        // while midnight of the day before finds no items.
        DateTime day = DateTime.now().plusDays(2).withTimeAtStartOfDay();
        Datastore.Planner.addToPlanner(recipe(), day, 1);

        assertTrue(Datastore.Planner.hasItemsAtDay(day.plusHours(20)));
        assertFalse(Datastore.Planner.hasItemsAtDay(day.minusDays(1)));
        assertTrue(Datastore.Planner.getItemsForDay(day.minusDays(1)).isEmpty());
    }
}
