/*
 * Opens the settings from the drawer menu, clicks the NOOP_AGB preference and waits until
 * AGBFragment is shown and resumed. The test then checks the web view's last loaded URL, which
 * must be the api_host property followed by agb, and the toolbar's title.
 */
package at.belsatro.rezepte.ui.legal;

import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.current;
import static at.belsatro.rezepte.ui.Screens.shows;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.preferences.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings open the legal pages, each a web page of the API stand-in with its title. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    @Test
    public void settingsOpenTheAgbPage() {
        MainActivity activity = start();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_settings, 0);
        // The shown fragment must be the resumed PreferenceFragment before its preference is
        // looked up and clicked.
        waitFor(() -> current() instanceof PreferenceFragment && current().isResumed());
        ((PreferenceFragmentCompat) current()).findPreference("NOOP_AGB").performClick();

        WebView page = (WebView) shows(AGBFragment.class).findViewById(R.id.webview);
        // api_host is read at run time, so the expected URL follows whatever host the tests were
        // set up with. The shadow WebView records the loaded URL for this check.
        assertEquals(System.getProperty("api_host") + "agb", shadowOf(page).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.toolbar_title_agb),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // This class has no @After, so the test closes the activity itself. A failed assertion
        // skips this line, and the next start closes the activity first instead.
        close();
    }
}
