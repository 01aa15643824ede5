/*
 * Each test starts MainActivity, switches the main pager to its second tab and opens the
 * Hauptspeisen card. It then waits until CategoryFragment shows the Wiener Küche theme. From
 * there, one test checks the category's theme list; the other opens a theme and scrolls its recipe
 * list to the end, so the next page is fetched. content and current look up the container and its
 * fragment at call time, since both change as screens are replaced.
 */
package at.belsatro.rezepte.ui.category;

import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.clickCard;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.theme.ThemesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category of the Kategorien tab lists its themes, a theme lists its recipes page by page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    private MainActivity activity;

    @Before
    public void openCategory() throws Exception {
        activity = Screens.start();
        // The pager belongs to the first screen's view, so it is waited for before switching to
        // page 1, the Kategorien tab.
        waitFor(() -> content().findViewById(R.id.viewpager_main) != null);
        ((ViewPager) content().findViewById(R.id.viewpager_main)).setCurrentItem(1);
        waitFor(() -> find(content(), "Hauptspeisen") != null);
        clickCard(find(content(), "Hauptspeisen"));
        waitFor(() -> current() instanceof CategoryFragment && find(content(), "Wiener Küche") != null);
    }

    @After
    public void closeActivity() {
        Screens.close();
    }

    @Test
    public void listsTheCategorysThemes() {
        View list = content().findViewById(R.id.themeRecyclerView);
        waitForText(list, "Frühling");
        // find returns null when no TextView under the list shows the text, so this asserts that
        // Mehlspeisen is not among the themes.
        assertNull(find(list, "Mehlspeisen"));
    }

    @Test
    public void themeListsItsRecipesAndLoadsTheNextPageAtTheEnd() throws Exception {
        clickCard(find(content(), "Wiener Küche"));
        waitFor(() -> current() instanceof ThemesFragment && find(content(), "Wiener Schnitzel") != null);
        // Gulasch is not on the first page; it must appear only after the scroll makes the list
        // fetch the next one.
        assertNull(find(content(), "Gulasch"));

        RecyclerView list = (RecyclerView) content().findViewById(R.id.recycler_view);
        // Scrolls to the last adapter position, the end of the loaded page, which triggers loading
        // of the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> find(content(), "Gulasch") != null);
    }

    private void waitForText(View view, String text) {
        waitFor(() -> find(view, text) != null);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_drawer_replacement);
    }

    private View content() {
        return activity.findViewById(R.id.content_drawer_replacement);
    }
}
