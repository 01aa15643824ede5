/*
 * Drives MainActivity under Robolectric to check the cooking planner and the Datastore.Planner
 * entries behind it. The planner is a day pager of PlannerSingleFragment pages, plus a week strip
 * pager of WeekviewFragment pages that has to mark the same day. The helpers read state back from
 * the views: shownDay lays out the current page's RecyclerView and turns its rows into strings,
 * and markedDay converts the strip's selected day into an offset from today. contextMenu
 * long-presses a row and hands a menu item to the activity. Each test starts the activity itself,
 * so every helper needs activity to be set first.
 */
package at.belsatro.rezepte.ui.planner;

import static at.belsatro.rezepte.ui.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.core.pageradapter.BidirectionalFragmentStatePagerAdapter;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's cooking planner on MainActivity, with the store behind it. */
@RunWith(RobolectricTestRunner.class)
public class PlannerFragmentTest {

    /**
     * Runs after every test so that the activity a test started does not carry over into the next
     * test.
     */
    @After
    public void closeActivity() {
        Screens.close();
    }
    /**
     * Assigned from Screens.start at the top of each test; every helper below dereferences it.
     */
    private MainActivity activity;


    private ViewPager dayPager() {
        return (ViewPager) activity.findViewById(R.id.FRAGMENT_PLANNER_PAGER);
    }

    /** The rows of the shown day: section headers and recipe titles. */
    private List<String> shownDay() {
        PlannerSingleFragment page = (PlannerSingleFragment)
                ((BidirectionalFragmentStatePagerAdapter) dayPager().getAdapter()).getCurrentItem();
        RecyclerView list = page.mRecyclerView;
        List<String> rows = new ArrayList<>();
        // A hidden list counts as an empty day, so the result is an empty list rather than
        // whatever children the list still holds.
        if (list.getVisibility() != View.VISIBLE) return rows;
        // The list is measured and laid out by hand so that it places its child rows before they
        // are read; the fixed 1000 by 2000 bounds give it a size to lay them out in.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.recipe_tile_title);
            // A row with a recipe tile title yields that title, and any other row is read as a
            // section header and prefixed with "# ". A day with one main course therefore reads as
            // [# <dish name>, Gulasch].
            rows.add(title != null ? title.getText().toString()
                    : "# " + ((TextView) row.findViewById(R.id.header_planner_title)).getText());
        }
        return rows;
    }

    private void contextMenu(int itemId) {
        PlannerSingleFragment page = (PlannerSingleFragment)
                ((BidirectionalFragmentStatePagerAdapter) dayPager().getAdapter()).getCurrentItem();
        // Child 0 is the section header, so child 1 is the first recipe row of the shown day.
        page.mRecyclerView.getChildAt(1).performLongClick();
        // Delivers the chosen item as a context-menu selection, then idle lets the resulting
        // screen change or deletion settle.
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(itemId));
        idle();
    }

    private void openPlanner() {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_planner, 0);
        idle();
    }

    private ViewPager weekPager() {
        return (ViewPager) activity.findViewById(R.id.viewpager_weekview);
    }

    /** The day the week strip marks, as an offset from today. */
    private int markedDay() {
        // weeks counts whole pages the strip has moved away from the adapter's initial position; a
        // negative value means earlier weeks.
        WeekviewFragment week = (WeekviewFragment) ((BidirectionalFragmentStatePagerAdapter) weekPager().getAdapter()).getCurrentItem();
        int weeks = weekPager().getCurrentItem() - ((BidirectionalFragmentStatePagerAdapter) weekPager().getAdapter()).getInitialPosition();
        for (int day = 0; day < 7; day++) {
            if (week.mCustomWeekView.mDayNumbers[day].isSelected()) {
                // Index 0 to 6 plus 1 gives a Joda day of week, where 1 is Monday, so subtracting
                // today's day of week yields the offset. For example, with today a Wednesday (3)
                // and the strip one week ahead with index 4 (Friday) selected: 1*7 + 4 + 1 - 3 =
                // 9.
                return weeks * 7 + day + 1 - DateTime.now().getDayOfWeek();
            }
        }
        // No day is selected in the shown week; MIN_VALUE matches no expected offset, so the
        // assertion that follows fails.
        return Integer.MIN_VALUE;
    }

    @Test
    public void weekStripFollowsThePlannersDayAndANewPlannerStartsItAtToday() {
        activity = Screens.start();
        openPlanner();
        assertEquals(0, markedDay());

        // Jumps nine pages without smooth scrolling, so the page change is immediate and the strip
        // must follow to the week that holds today plus nine.
        dayPager().setCurrentItem(dayPager().getCurrentItem() + 9, false);
        idle();
        assertEquals(9, markedDay());

        // the drawer's planner again: a new planner shows today, and so does the strip
        openPlanner();
        // Nothing was planned in this test, so today's page has no rows.
        assertTrue(shownDay().isEmpty());
        assertEquals(0, markedDay());
    }

    @Test
    public void plannedRecipeShowsOnItsDayMovesToTodayAndComesBackAfterDeleteUndo() {
        // Builds a Recipe from JSON with only id, title and image set, and plans it for tomorrow.
        Recipe recipe = new Gson().fromJson("{\"id\":7,\"title\":\"Gulasch\",\"image\":{\"id\":1}}", Recipe.class);
        Datastore.Planner.addToPlanner(recipe, DateTime.now().plusDays(1), 1);
        // The header expected above the recipe is the dishes array entry at index 1, the same
        // index passed to addToPlanner, written in shownDay's "# " form.
        String mainCourse = "# " + BelsatroApp.getRes().getStringArray(R.array.dishes)[1];

        activity = Screens.start();
        openPlanner();
        // The planner opens on today, which is empty; the entry sits one page to the right.
        assertTrue(shownDay().isEmpty());
        dayPager().setCurrentItem(dayPager().getCurrentItem() + 1, false);
        idle();
        assertEquals("[" + mainCourse + ", Gulasch]", shownDay().toString());
        assertEquals(1, markedDay());

        // move: the edit screen's date picker gets today
        contextMenu(R.id.recipe_tile_contextmenu_edit);
        activity.findViewById(R.id.day).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DateTime today = DateTime.now();
        // Joda months run from 1 to 12 while DatePickerDialog months run from 0 to 11, hence the
        // minus one.
        picker.updateDate(today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();
        // Saving moves the entry rather than copying it, so tomorrow is left empty.
        assertTrue(Datastore.Planner.getItemsForDay(today.plusDays(1)).isEmpty());
        // Reopening the planner from the drawer lands on today, where the moved entry now shows.
        openPlanner();
        assertEquals("[" + mainCourse + ", Gulasch]", shownDay().toString());

        // delete, then undo
        contextMenu(R.id.recipe_tile_contextmenu_delete);
        // Deleting empties both the page and the store for today before the undo is tried.
        assertTrue(shownDay().isEmpty());
        assertTrue(Datastore.Planner.getItemsForDay(today).isEmpty());
        // The snackbar's action button is the undo; after it, today's page lists the recipe again.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals("[" + mainCourse + ", Gulasch]", shownDay().toString());
    }
}
