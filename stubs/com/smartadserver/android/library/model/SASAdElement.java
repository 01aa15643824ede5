/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.model;

/** A loaded ad. */
public class SASAdElement {
    public int mPortraitWidth;
    public int mPortraitHeight;
    public boolean mOpenClickInApp;
    public int mCloseButtonPosition;
    public String mClickUrl;
}
