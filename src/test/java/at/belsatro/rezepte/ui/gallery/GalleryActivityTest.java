/*
 * Starts MainActivity, scrolls the today feed until the Frühlingsbuffet card shows and clicks it.
 * It then checks that the started intent targets GalleryActivity. Robolectric only records started
 * activities, so the test builds GalleryActivity itself from that intent. It then waits until the
 * pager's first page carries the gallery's title.
 */
package at.belsatro.rezepte.ui.gallery;

import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.clickCard;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gallery card of the today feed starts GalleryActivity on the gallery's first image. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @After
    public void closeActivity() {
        Screens.close();
    }

    @Test
    public void cardOpensThePagerUnderTheGallerysTitle() throws Exception {
        MainActivity main = Screens.start();
        View content = main.findViewById(R.id.content_drawer_replacement);
        // The first entry's title marks the feed as loaded before any scrolling begins.
        waitFor(() -> find(content, "Wiener Schnitzel") != null);
        // scrolling down pages the feed on to the gallery card
        RecyclerView list = (RecyclerView) main.findViewById(R.id.swipeRecyclerView);
        // Each pass scrolls 200 pixels further, so later cards are bound and the feed pages on,
        // until the gallery card shows. waitFor's 20-second limit ends the loop if the card never
        // appears.
        waitFor(() -> {
            list.scrollBy(0, 200);
            return find(content, "Frühlingsbuffet") != null;
        });
        clickCard(find(content, "Frühlingsbuffet"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        // The pager has no children until the gallery's pages are added, so child 0 is read only
        // after the count is above zero.
        waitFor(() -> pager.getChildCount() > 0);
        assertNotNull(find(pager.getChildAt(0), "Frühlingsbuffet"));
    }
}
