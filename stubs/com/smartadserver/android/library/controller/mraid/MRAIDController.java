/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.controller.mraid;

/** The MRAID bridge of an ad view. */
public class MRAIDController {
    public final ExpandProperties expandProperties = new ExpandProperties();
    private String state = "default";

    public String getState() {
        return state;
    }

    public void expand() {
        state = "expanded";
    }

    public void expand(String url) {
        state = "expanded";
    }

    public void close() {
        state = "default";
    }

    public void fireErrorEvent(String message, String action) {
    }

    public void fireSizeChangeEvent(int width, int height) {
    }

    public static class ExpandProperties {
        public boolean useCustomClose;
    }
}
