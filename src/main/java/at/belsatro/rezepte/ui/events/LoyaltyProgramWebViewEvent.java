/*
 * Keeps the WebView passed to the constructor and returns that same reference from getWebView.
 */
package at.belsatro.rezepte.ui.events;

import android.webkit.WebView;

public class LoyaltyProgramWebViewEvent {
    private WebView webView;

    public LoyaltyProgramWebViewEvent(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
