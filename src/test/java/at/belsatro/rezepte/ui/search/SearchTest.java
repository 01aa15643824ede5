/*
 * Opens MainActivity's toolbar search box before every test and keeps its EditText. First an
 * activity is registered with the package manager to answer the speech recognizer intent. Typing a
 * prefix is checked against the adapter of the suggestion ListView, and the editor search action
 * against the titles shown by SearchResultsFragment. The mic button is checked against the
 * recognizer intent it starts, whose result is fed back into the box.
 */
package at.belsatro.rezepte.ui.search;

import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.current;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.shows;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.search.searchview.SearchResultData;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toolbar search box suggests recipes as the user types or speaks, a search lists the stand-in's matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity activity;
    /**
     * Looked up only after the box has opened in openSearch, so every test can type into it at
     * once.
     */
    private EditText input;

    @After
    public void closeApp() {
        close();
    }

    @Before
    public void openSearch() {
        // a speech recognizer is installed, so the box offers its voice button
        ResolveInfo recognizer = new ResolveInfo();
        // The activity info names a package and class so that the recognizer intent resolves to
        // it.
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(BelsatroApp.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_main_search);
        // the box opens once its reveal animation has run
        waitFor(() -> activity.getSearchBox().isSearchOpen());
        input = (EditText) activity.findViewById(R.id.search_edit_text);
    }

    @Test
    public void typingAPrefixListsTheSuggestionsForIt() {
        input.setText("Schni");
        ListView results = (ListView) activity.findViewById(R.id.search_results_list);
        // Suggestions arrive asynchronously; the wait ends at the first non-empty adapter, and the
        // prefix is then expected to match exactly one recipe.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Wiener Schnitzel", ((SearchResultData) results.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void searchListsTheMatchingRecipes() {
        input.setText("Strudel");
        // Sends the search action as the keyboard's search key would, which opens the results
        // fragment.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(SearchResultsFragment.class);
        waitFor(() -> find(current().getView(), "Apfelstrudel") != null);
        // Gulasch is absent, so the results are limited to matches for the query.
        assertNull(find(current().getView(), "Gulasch"));
    }

    @Test
    public void voiceButtonAsksTheRecognizerAndTakesItsResultAsQuery() {
        activity.findViewById(R.id.mic).performClick();
        // The mic click must start the recognizer for a result; getNextStartedActivityForResult
        // returns that request.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

        ArrayList<String> heard = new ArrayList<>();
        heard.add("Gulasch");
        // Returns RESULT_OK with the heard phrase in EXTRA_RESULTS, as the recognizer would; the
        // single result becomes the box's text.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("Gulasch", input.getText().toString());
    }

    @Test
    public void queryWithoutMatchShowsTheEmptyResult() {
        // No recipe matches this query, so the results page shows the feed_empty text and no
        // recipe title.
        input.setText("Zwetschkenknödel");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(SearchResultsFragment.class);
        String empty = activity.getString(R.string.feed_empty);
        waitFor(() -> find(current().getView(), empty) != null);
        assertTrue(find(current().getView(), "Apfelstrudel") == null);
    }
}
