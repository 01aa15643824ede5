package at.belsatro.rezepte.ui.legal;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.core.WebViewFragment;

/**
 * Shows the Imprint page; its address is the setting R.string.imprint_path on api_host.
 */
public class ImprintFragment extends WebViewFragment {

    public static ImprintFragment newInstance() {
        return new ImprintFragment();
    }

    @Override
    public String getUrl() {
        return BelsatroApp.getApiHost() + getString(R.string.imprint_path);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.toolbar_title_imprint;
    }
}
