package at.belsatro.rezepte.ui.article;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 12: MainActivity opened for an article id (as a push message opens it) shows its title and its list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    private ActivityController<MainActivity> controller;

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTitleAndListItems() throws Exception {
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        Intent intent = new Intent(BelsatroApp.getInstance(), MainActivity.class).putExtra("article_id", 1);
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
        waitFor(() -> activity.findViewById(R.id.articleText) != null
                && ((TextView) activity.findViewById(R.id.articleText)).length() > 0);

        assertEquals("Spargelzeit", ((TextView) activity.findViewById(R.id.articleSubTitle)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.articleText)).getText().toString();
        assertTrue(text, text.contains("\nWeißer Spargel\n") && text.contains("\nGrüner Spargel"));
    }
}
