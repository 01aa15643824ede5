package at.belsatro.rezepte.ui.loyaltyprogram;

import android.os.Bundle;
import android.webkit.WebView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.WebViewFragment;
import at.belsatro.rezepte.ui.events.LoyaltyProgramWebViewEvent;

/**
 * Shows the loyalty programme page of the logged-in user; its address is the setting
 * R.string.loyalty_program_path on api_host followed by the user's access token.
 */
public class LoyaltyProgramFragment extends WebViewFragment {

    public static LoyaltyProgramFragment newInstance() {
        return new LoyaltyProgramFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MainActivity lets the back key go back in this web view's history.
        bus.post(new LoyaltyProgramWebViewEvent((WebView) getView().findViewById(R.id.webview)));
    }

    @Override
    public String getUrl() {
        return BelsatroApp.getApiHost() + getString(R.string.loyalty_program_path)
                + SPManager.loadStringSecure(SPManager.OAUTH_ACCESS_TOKEN);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.toolbar_title_loyalty_program;
    }
}
