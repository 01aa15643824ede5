package at.belsatro.rezepte.ui.gallery;

import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.clickCard;
import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.find;
import static at.belsatro.rezepte.ui.recipe.RecipesFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.ui.Screens;
import at.belsatro.rezepte.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 12: the gallery card of the today feed starts GalleryActivity on the gallery's first image. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @After
    public void closeActivity() {
        Screens.close();
    }

    @Test
    public void showsTheFirstImagesTitle() throws Exception {
        MainActivity main = Screens.start();
        View content = main.findViewById(R.id.content_drawer_replacement);
        waitFor(() -> find(content, "Wiener Schnitzel") != null);
        // the feed's request for its third page, which holds the gallery card
        RequestParams page = new RequestParams();
        page.put("page", "3");
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_TODAY, page));
        waitFor(() -> find(content, "Frühlingsbuffet") != null);
        clickCard(find(content, "Frühlingsbuffet"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        waitFor(() -> pager.getChildCount() > 0);
        assertNotNull(find(pager.getChildAt(0), "Spargel und Bärlauch"));
    }
}
