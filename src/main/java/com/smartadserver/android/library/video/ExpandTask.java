package com.smartadserver.android.library.video;

/**
 * Runnable used to expand the ad with the given URL in in-app browser mode.
 */
final class ExpandTask implements Runnable {
	final AdView adView;

	final String url;

	ExpandTask(AdView adView, String url) {
		this.adView = adView;
		this.url = url;
	}

	@Override
	public final void run() {
		adView.setEnableStateChangeEvent(false); // don't fire a state change event while expanding

		// In-app browser mode is set before expand, so expand already sees it.
		adView.expandWebView.setInAppBrowserMode(true);
		adView.getMRAIDController().expand(url);

		// Re-enabled right after expand, so only the expand call itself fires no state change
		// event; bounds are then refreshed.
		adView.setEnableStateChangeEvent(true);
		adView.layoutManager.boundsTracker.update();
	}
}
