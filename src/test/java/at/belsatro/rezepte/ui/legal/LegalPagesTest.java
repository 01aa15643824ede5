package at.belsatro.rezepte.ui.legal;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.preferences.PreferenceFragment;
import at.belsatro.rezepte.ui.profile.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 12: the settings open the legal pages, each a web page of the API stand-in with its title. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    @Test
    public void settingsOpenTheAgbPage() {
        AppDriver app = new AppDriver();
        ((NavigationView) app.activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_settings, 0);
        waitFor(() -> app.current() instanceof PreferenceFragment && app.current().isResumed());
        ((PreferenceFragmentCompat) app.current()).findPreference("NOOP_AGB").performClick();

        WebView page = (WebView) app.shows(AGBFragment.class).findViewById(R.id.webview);
        assertEquals(System.getProperty("api_host") + "agb", shadowOf(page).getLastLoadedUrl());
        assertEquals(app.activity.getString(R.string.toolbar_title_agb),
                ((Toolbar) app.activity.findViewById(R.id.toolbar)).getTitle().toString());
        app.close();
    }
}
