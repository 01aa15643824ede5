/*
 * Opens the Wiener Schnitzel recipe from MainActivity's today feed before every test, then
 * exercises the current recipe page of RecipesFragment and the activity's recipe toolbar buttons.
 * Favourites, planner entries and the shopping list are checked in Datastore, and sharing in the
 * intent that was started. recipePage returns the current page's view, or null while it is not
 * ready, and favorites finds the favourites tab among child fragments. clickCard climbs from a
 * view to its list row, and findAll collects views of a type depth first.
 */
package at.belsatro.rezepte.ui.recipe;

import static at.belsatro.rezepte.ui.Screens.current;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.idle;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmShoppingEntry;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.main.favorites.MainFavoritesFragment;
import at.belsatro.rezepte.ui.recipe.add.AddPlannerFragment;
import at.belsatro.rezepte.ui.recipe.add.AddShoppinglistFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A recipe opened from the today feed, and its toolbar's favourite, planner, shopping list and share. */
@RunWith(RobolectricTestRunner.class)
public class RecipesFragmentTest {
    private MainActivity activity;

    @Before
    public void openRecipeFromToday() throws Exception {
        activity = Screens.start();
        // The feed loads asynchronously, so the test first waits for the card's text.
        waitFor(() -> find(activity.findViewById(R.id.content_drawer_replacement), "Wiener Schnitzel") != null);
        clickCard(find(activity.findViewById(R.id.content_drawer_replacement), "Wiener Schnitzel"));
        // recipePage can be null until the page exists, hence the null check before find.
        waitFor(() -> current() instanceof RecipesFragment && recipePage() != null
                && find(recipePage(), "Wiener Schnitzel") != null);
    }

    @After
    public void closeActivity() {
        Screens.close();
    }

    @Test
    public void showsTitleAndIngredientGroups() throws Exception {
        View page = recipePage();
        assertEquals("Wiener Schnitzel", ((TextView) page.findViewById(R.id.recipe_header_title)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recipe_main_container_recycler_view);
        // Scrolls down by the height of the first row so that the ingredient group rows get laid
        // out and can be found.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        waitFor(() -> find(page, "Fleisch") != null && find(page, "Panier") != null);
    }

    @Test
    public void pullingDownReloadsTheRecipeAndEnds() {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) recipePage().findViewById(R.id.recipe_swipe_refresh_layout);
        // The spinner is switched on by hand and onRefresh is called directly in place of the
        // swipe gesture; the test passes once the reload switches the spinner off.
        refresh.setRefreshing(true);
        ((RecipeFragment) ((RecipesFragment) current()).mCurrentFragment).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void favouriteIsStoredAndListedInFavoritesTab() throws Exception {
        activity.getRecipeToolbarFavorite().performClick();
        // The recipe opened from the feed has id 1 in the store.
        assertTrue(Datastore.Favorites.isFavorited(1));

        activity.onBackPressed();
        // Waits for the main fragment's view before its pager is moved to page 2, where the
        // favourites fragment is expected to list the recipe.
        waitFor(() -> !(current() instanceof RecipesFragment) && current().getView() != null);
        ((ViewPager) current().getView().findViewById(R.id.viewpager_main)).setCurrentItem(2);
        waitFor(() -> favorites() != null && favorites().getView() != null
                && find(favorites().getView(), "Wiener Schnitzel") != null);
    }

    @Test
    public void plannerEntryIsStoredForTomorrow() throws Exception {
        DateTime tomorrow = DateTime.now().plusDays(1);
        pickPlannerDay(tomorrow);

        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // Exactly one entry, for recipe 1, lands on tomorrow, and today stays empty.
        assertEquals(1, Datastore.Planner.getItemsForDay(tomorrow).size());
        assertEquals(1, Datastore.Planner.getItemsForDay(tomorrow).get(0).getRecipe().getRecipeId());
        assertTrue(Datastore.Planner.getItemsForDay(DateTime.now()).isEmpty());
    }

    @Test
    public void pastDayIsRefusedAndTheEntryStaysOnToday() throws Exception {
        DateTime yesterday = DateTime.now().minusDays(1);
        pickPlannerDay(yesterday);

        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // A past day is not stored; the single entry ends up on today instead.
        assertTrue(Datastore.Planner.getItemsForDay(yesterday).isEmpty());
        assertEquals(1, Datastore.Planner.getItemsForDay(DateTime.now()).size());
    }

    /** Opens the planner form from the recipe toolbar and picks this day in its date picker. */
    private void pickPlannerDay(DateTime day) throws InterruptedException {
        activity.getRecipeToolbarAddCalendar().performClick();
        waitFor(() -> current() instanceof AddPlannerFragment && current().getView() != null);
        current().getView().findViewById(R.id.day).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based and Joda months one-based, hence the minus one.
        dialog.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date chosen in the dialog reach the form before the caller saves.
        idle();
    }

    @Test
    public void uncheckedIngredientStaysOffTheShoppingList() throws Exception {
        activity.getRecipeToolbarAddList().performClick();
        // Waits for all six ingredient check boxes; clicking the first one unticks it, and the
        // checks below expect that one to be Kalbsschnitzel.
        waitFor(() -> current() instanceof AddShoppinglistFragment && findAll(current().getView(), CheckBox.class).size() == 6);
        findAll(current().getView(), CheckBox.class).get(0).performClick();

        shadowOf(activity).clickMenuItem(R.id.action_add_shoppinglist);

        List<String> titles = new ArrayList<>();
        for (RealmShoppingEntry entry : Datastore.Shoppinglist.findAllWithDone(false)) {
            titles.add(entry.getTitle());
        }
        // Six ingredients minus the unticked one leave five open shopping entries.
        assertEquals(5, titles.size());
        assertFalse(titles.toString(), titles.toString().contains("Kalbsschnitzel"));
        // Semmelbr is matched as a substring, so the rest of that title does not matter.
        assertTrue(titles.toString(), titles.toString().contains("Semmelbr"));
    }

    @Test
    public void shareSendsTheRecipeTitle() {
        activity.getRecipeToolbarShare().performClick();

        // Share starts a chooser, and the chooser's EXTRA_INTENT holds the SEND intent that
        // carries the title in its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Wiener Schnitzel"));
    }

    private View recipePage() {
        Fragment page = ((RecipesFragment) current()).mCurrentFragment;
        // Null while the pager has no current page or the page has no view yet, which lets waitFor
        // conditions keep polling.
        return page != null ? page.getView() : null;
    }

    private Fragment favorites() {
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (f instanceof MainFavoritesFragment) return f;
        }
        return null;
    }

    /** Clicks the list row that holds this view. */
    public static void clickCard(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // view is now the direct child of the RecyclerView, the row that takes the click.
        view.performClick();
    }

    /**
     * Includes view itself and then walks its children in order, depth first, so index 0 is the
     * first matching view in tree order; a view that is not a ViewGroup contributes at most
     * itself.
     */
    private static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
