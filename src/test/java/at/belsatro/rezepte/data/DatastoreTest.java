package at.belsatro.rezepte.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.model.rest.user.Profile;
import at.belsatro.rezepte.ui.recipe.add.AddShoppinglistFragment$ShoppingEntry;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local store as the app's screens use it, on the app's Realm configuration. */
@RunWith(RobolectricTestRunner.class)
public class DatastoreTest {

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

        Datastore.Favorites.setFavoriteState(recipe(), false);
        assertFalse(Datastore.Favorites.isFavorited(7));
        assertTrue(Datastore.Recipes.hasRecipe(7));
        assertEquals(0, Datastore.Favorites.getAllFavorites().size());

        Datastore.Planner.remove(plan);
        Datastore.Favorites.setFavoriteState(recipe(), true);
        assertEquals(1, Datastore.Favorites.getAllFavorites().size());
        Datastore.Favorites.setFavoriteState(recipe(), false);
        assertFalse(Datastore.Recipes.hasRecipe(7));
    }

    @Test
    public void plannedRecipeIsFoundOnItsDayOnlyMovedAndRemoved() {
        DateTime day = DateTime.now().plusDays(2).withTimeAtStartOfDay();
        RealmRecipePlanner plan = Datastore.Planner.addToPlanner(recipe(), day, 1);

        assertTrue(Datastore.Planner.hasItemsAtDay(day.plusHours(20)));
        assertFalse(Datastore.Planner.hasItemsAtDay(day.minusDays(1)));
        assertFalse(Datastore.Planner.hasItemsAtDay(day.plusDays(1)));
        assertTrue(Datastore.Planner.isPlannedInFuture(7));

        Datastore.Planner.moveInPlanner(plan, day.plusDays(1), 2);
        assertFalse(Datastore.Planner.hasItemsAtDay(day));
        List<RealmRecipePlanner> moved = Datastore.Planner.getItemsForDay(day.plusDays(1));
        assertEquals(1, moved.size());
        assertEquals(2, moved.get(0).getType());
        assertEquals("Gulasch", moved.get(0).getRecipe().getTitle());

        Datastore.Planner.remove(plan.getId());
        assertFalse(Datastore.Planner.hasItemsAtDay(day.plusDays(1)));
    }

    @Test
    public void shoppingListAddCheckRenameAndRemoveDone() {
        Recipe recipe = recipe();
        List<AddShoppinglistFragment$ShoppingEntry> toAdd = new ArrayList<>();
        for (String line : Ingredient.listToStringList(recipe.getIngredients())) {
            toAdd.add(new AddShoppinglistFragment$ShoppingEntry(line));
        }
        Datastore.Shoppinglist.addAll(recipe, toAdd);
        List<RealmShoppingEntry> open = Datastore.Shoppinglist.findAllWithDone(false);
        assertEquals(2, open.size());

        RealmShoppingEntry meat = open.get(0);
        RealmShoppingEntry onions = open.get(1);
        Datastore.Shoppinglist.setDone(meat, true);
        // the list is live: the checked entry has left it
        assertEquals(1, open.size());
        Datastore.Shoppinglist.setTitle(onions, "3 Zwiebeln");
        Datastore.Shoppinglist.addAll(recipe, Collections.singletonList(new AddShoppinglistFragment$ShoppingEntry("Paprika")));

        List<RealmShoppingEntry> done = Datastore.Shoppinglist.findAllWithDone(true);
        assertEquals(1, done.size());
        List<RealmShoppingEntry> removed = Datastore.Shoppinglist.detachAndRemove(done);
        assertEquals(toAdd.get(0).getEntry(), removed.get(0).getTitle());
        assertEquals(0, Datastore.Shoppinglist.findAllWithDone(true).size());
        open = Datastore.Shoppinglist.findAllWithDone(false);
        // new entries go on top
        assertEquals("Paprika", open.get(0).getTitle());
        assertEquals("3 Zwiebeln", open.get(1).getTitle());
    }

    @Test
    public void profileIsStoredAndUpdatedByItsKey() {
        Profile profile = new Profile();
        profile.setIdHash("a1b2");
        profile.setEmail("anna@example.org");
        Datastore.User.setOrUpdateProfile(profile);
        profile.setEmail("anna@example.com");
        Datastore.User.setOrUpdateProfile(profile);

        assertEquals("anna@example.com", Datastore.User.getProfile().getEmail());
        Datastore.User.deleteProfile();
        assertNull(Datastore.User.getProfile());
    }
}
