/*
 * Stand-in for the closed ad SDK's (SmartAdServer) banner view, which is not rebuilt: there is no ad
 * server, so loadAd(...) of its AdView stand-in reports no ad through the handler's adLoadingFailed on
 * the UI thread, and BannerAdViewHolder hides the slot as it does on failure.
 */
package com.smartadserver.android.library;

import android.content.Context;
import android.util.AttributeSet;

import com.smartadserver.android.library.video.AdView;

public class SASBannerView extends AdView {

    public SASBannerView(Context context) {
        super(context);
    }

    public SASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
