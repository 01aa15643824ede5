package at.belsatro.rezepte.ui.legal;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.core.WebViewFragment;

/**
 * Shows the Licenses page; its address is the setting R.string.licenses_path on api_host.
 */
public class LicensesFragment extends WebViewFragment {

    public static LicensesFragment newInstance() {
        return new LicensesFragment();
    }

    @Override
    public String getUrl() {
        return BelsatroApp.getApiHost() + getString(R.string.licenses_path);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.toolbar_title_licenses;
    }
}
