package com.smartadserver.android.library.video;

/**
 * Runnable used to clear the ad web view and the expand web view.
 */
final class ClearViewsTask implements Runnable {
	final AdView adView;

	ClearViewsTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		// clear all views
		adView.adWebView.clear();
		// The expand web view is cleared as well, not only the ad web view.
		adView.expandWebView.clear();
	}
}
