/*
 * Swaps the ad web view for the placeholder view; INVISIBLE rather than GONE keeps the web view's
 * layout space.
 */
package com.smartadserver.android.library.video;

import android.view.View;

/**
 * Runnable used to display a placeholder.
 */
public final class ShowPlaceholderTask implements Runnable {

	final AdView adView;

	public ShowPlaceholderTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		adView.adWebView.setVisibility(View.INVISIBLE);
		adView.placeholderView.setVisibility(View.VISIBLE);
	}
}
