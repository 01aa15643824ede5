/*
 * Makes the ad web view's close button visible immediately and attaches the given click listener.
 */
package com.smartadserver.android.library.video;

import android.view.View;

/**
 * Runnable used to show a close button immediately.
 */
final class ShowCloseButtonTask implements Runnable {
	final AdView adView;

	final View.OnClickListener closeListener;

	ShowCloseButtonTask(AdView adView, View.OnClickListener closeListener) {
		this.adView = adView;
		this.closeListener = closeListener;
	}

	@Override
	public final void run() {
		adView.adWebView.setCloseButtonVisibility(View.VISIBLE);
		// A fixed 50 by 50 size, whereas the delayed variant passes -1, -1.
		adView.adWebView.setCloseButtonSize(50, 50);
		adView.adWebView.setCloseButtonOnClickListener(closeListener);
	}
}
