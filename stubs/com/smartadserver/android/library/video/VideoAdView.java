/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.video;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

/** The view of a native video ad with its controls. */
public class VideoAdView extends RelativeLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Typeface typeface = Typeface.DEFAULT;
    public View controls;
    public boolean playing;
    private boolean fullscreenMode;

    public VideoAdView(Context context) {
        super(context);
        controls = new View(context);
    }

    public static void seekTo(VideoAdView view, int position) {
    }

    public static void sendControlAction(VideoAdView view, int action) {
    }

    public void showControls(boolean show) {
        controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setControlsVisible(boolean visible) {
        showControls(visible);
    }

    public void setActionLayerVisible(boolean visible) {
    }

    public void setReplayEnabled(boolean enabled) {
    }

    public boolean isFullscreenMode() {
        return fullscreenMode;
    }

    public void setFullscreenMode(boolean fullscreenMode) {
        this.fullscreenMode = fullscreenMode;
    }

    public void setCurrentPosition(int position) {
    }

    public void setVideoDuration(int duration) {
    }
}
