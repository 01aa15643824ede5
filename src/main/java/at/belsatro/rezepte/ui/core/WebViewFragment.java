/*
 * Base fragment that loads a subclass-supplied URL into a web view once its activity is created.
 * onCreateView inflates the layout and binds the progress bar and web view, which
 * onActivityCreated then needs. onActivityCreated posts a close-layout event and the subclass's
 * toolbar title on the bus, outlines the web view, installs a client and starts the load. When the
 * page finishes, the progress bar fades out and the web view fades in.
 */
package at.belsatro.rezepte.ui.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Base fragment that shows the web page given by {@link #getUrl()}.
 */
public abstract class WebViewFragment extends BaseFragment {
    @BindView(R.id.progress_bar)
    com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateCloseLayout());

        // getToolbarTitleRes must return a string resource id, since getString resolves it here.
        bus.post(new SetToolbarTitleEvent(getString(getToolbarTitleRes())));
        
        Utils.Outline.setPanelOutline(mWebView);
        
        // The client is installed before loadUrl below so that onPageFinished is reported for this
        // load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(),
                        R.anim.animation_fadeout_progress);
                mProgressBar.startAnimation(animation);

                // Hiding waits for the fade-out duration so the animation plays fully before the
                // bar leaves the layout.
                mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE),
                        animation.getDuration());

                Animation webViewAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(),
                        R.anim.animation_fadein);
                // The view is made visible before the fade-in starts so that the animation can be
                // seen.
                mWebView.setVisibility(View.VISIBLE);
                mWebView.startAnimation(webViewAnimation);
            }
        });
        mWebView.loadUrl(getUrl());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root are not applied;
        // the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_webview, null);
        // Binding here fills mProgressBar and mWebView before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract String getUrl();

    public abstract int getToolbarTitleRes();
}
