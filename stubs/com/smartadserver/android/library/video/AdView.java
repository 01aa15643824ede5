/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.video;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smartadserver.android.library.controller.mraid.MRAIDController;
import com.smartadserver.android.library.model.SASAdElement;

/** The ad view that the banner and the video classes work on. */
public class AdView extends FrameLayout {
    public static final String TAG = "SASAdView";
    /** Ad call timeout in ms, the 7th argument of loadAd. */
    public static final int DEFAULT_TIMEOUT = 10000;

    public SASAdElement adElement;
    public AdWebView adWebView;
    public AdWebView expandWebView;
    public AdWebView webContainer;
    public View expandContentView;
    public View expandRootView;
    public View placeholderView;
    public FrameLayout.LayoutParams expandParams;
    public boolean expanded;
    public int resizeAnchor;
    public Object countdownListener;
    public final LayoutManager layoutManager = new LayoutManager();
    private final MRAIDController mraidController = new MRAIDController();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adWebView = new AdWebView(context);
        expandWebView = new AdWebView(context);
        webContainer = adWebView;
        expandContentView = expandWebView;
        expandRootView = expandWebView;
        placeholderView = new View(context);
    }

    /** No ad server here: every load reports that no ad was found, on the UI thread. */
    public void loadAd(int siteId, String pageId, int formatId, boolean master, String target,
            AdLoadingListener handler, int timeout, boolean isPrefetch, boolean reload) {
        doLoadAd(siteId, pageId, formatId, master, target, handler, timeout, isPrefetch, reload);
    }

    public void doLoadAd(int siteId, String pageId, int formatId, boolean master, String target,
            final AdLoadingListener handler, int timeout, boolean isPrefetch, boolean reload) {
        adElement = null;
        if (handler != null) {
            uiHandler.post(() -> handler.adLoadingFailed(new Exception("No ad to display (ad SDK stand-in)")));
        }
    }

    /** Runs the runnable now on the UI thread, else posts it there. */
    public void executeOnUIThread(Runnable runnable, boolean wait) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
    }

    public MRAIDController getMRAIDController() {
        return mraidController;
    }

    public SASAdElement getCurrentAdElement() {
        return adElement;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void openUrl(String url) {
    }

    public void displayUrl(String url) {
    }

    public void collapseExpandedView() {
    }

    public void restoreDefaultView() {
    }

    public void restoreLayout() {
    }

    public void resetExpandState() {
    }

    public void resetContent() {
    }

    public void setMediationView(View view) {
    }

    public void setEnableStateChangeEvent(boolean enabled) {
    }

    public boolean initExpandedMode() {
        return false;
    }

    public void updateLayout() {
    }

    public void monitor() {
    }

    public boolean isResizeDisabled() {
        return true;
    }

    public int getCloseButtonAppearanceDelay() {
        return 0;
    }

    public View getExpandParentView() {
        return this;
    }

    public Rect getExpandParentViewRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    public Rect getDefaultBounds() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    /** Left, top, right, bottom. */
    public int[] getNeededPadding() {
        return new int[4];
    }

    /** The web view holding the ad's content, with its close button. */
    public static class AdWebView extends FrameLayout {
        private boolean inAppBrowserMode;

        public AdWebView(Context context) {
            super(context);
        }

        public void loadUrl(String url) {
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding) {
        }

        public void clear() {
            removeAllViews();
        }

        public boolean isInAppBrowserMode() {
            return inAppBrowserMode;
        }

        public void setInAppBrowserMode(boolean inAppBrowserMode) {
            this.inAppBrowserMode = inAppBrowserMode;
        }

        public void startCloseButtonCountdown(int from, int to, Object listener) {
        }

        public void setCloseButtonVisibility(int visibility) {
        }

        public void setCloseButtonSize(int width, int height) {
        }

        public void setCloseButtonPosition(int position) {
        }

        public void setCloseButtonOnClickListener(View.OnClickListener listener) {
        }
    }

    public static class LayoutManager {
        public final BoundsTracker boundsTracker = new BoundsTracker();
    }

    public static class BoundsTracker {
        public void update() {
        }
    }
}
