/*
 * Starts MainActivity with an intent carrying article_id 1 and waits until the article text view
 * exists and holds text. It then checks the subtitle and that the text lists the items, each on a
 * line of its own.
 */
package at.belsatro.rezepte.ui.article;

import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity opened for an article id (as a push message opens it) shows its title and its list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    @After
    public void closeActivity() {
        close();
    }

    @Test
    public void showsTitleAndListItems() throws Exception {
        Intent intent = new Intent(BelsatroApp.getInstance(), MainActivity.class).putExtra("article_id", 1);
        MainActivity activity = start(intent);
        // The articleText view may be absent until the article screen is shown, and empty until
        // the article has loaded, so the test waits for both.
        waitFor(() -> activity.findViewById(R.id.articleText) != null
                && ((TextView) activity.findViewById(R.id.articleText)).length() > 0);

        assertEquals("Spargelzeit", ((TextView) activity.findViewById(R.id.articleSubTitle)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.articleText)).getText().toString();
        // Passing the text as the message shows the whole text when the check fails. The line
        // breaks around the items show that they are set apart as list lines.
        assertTrue(text, text.contains("\nWeißer Spargel\n") && text.contains("\nGrüner Spargel"));
    }
}
