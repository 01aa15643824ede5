package com.smartadserver.android.library.video;

/**
 * Runnable used to display a web page
 */
final class LoadUrlTask implements Runnable {
	final AdView adView;

	final String url;

	LoadUrlTask(AdView adView, String url) {
		this.adView = adView;
		this.url = url;
	}

	@Override
	public final void run() {
		// Passes the captured URL as is; nothing here checks it for null.
		adView.displayUrl(url);
	}
}
