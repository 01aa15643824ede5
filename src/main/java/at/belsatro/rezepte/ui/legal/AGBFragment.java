package at.belsatro.rezepte.ui.legal;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.core.WebViewFragment;

/**
 * Shows the AGB page; its address is the setting R.string.agb_path on api_host.
 */
public class AGBFragment extends WebViewFragment {

    public static AGBFragment newInstance() {
        return new AGBFragment();
    }

    @Override
    public String getUrl() {
        return BelsatroApp.getApiHost() + getString(R.string.agb_path);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.toolbar_title_agb;
    }
}
