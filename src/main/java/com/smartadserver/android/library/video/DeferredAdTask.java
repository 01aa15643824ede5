/*
 * Captures every argument of one ad load when constructed and replays them unchanged when run, so
 * the load can be queued and performed later on whichever thread runs this Runnable.
 */
package com.smartadserver.android.library.video;

/**
 * Runnable used to run the actual ad loading of the AdView.
 */
final class DeferredAdTask implements Runnable {
	final AdView adView;
	final int mode;
	final String url;
	final int width;
	final boolean forceCrop;
	final String content;
	final AdLoadingListener listener;
	final int height;
	final boolean allowOffscreen;
	final boolean offsetChangedRecursive;

	DeferredAdTask(AdView adView, int mode, String url, int width, boolean forceCrop, String content, AdLoadingListener listener, int height, boolean allowOffscreen, boolean offsetChangedRecursive) {
		this.adView = adView;
		this.mode = mode;
		this.url = url;
		this.width = width;
		this.forceCrop = forceCrop;
		this.content = content;
		this.listener = listener;
		this.height = height;
		this.allowOffscreen = allowOffscreen;
		this.offsetChangedRecursive = offsetChangedRecursive;
	}

	@Override
	public final void run() {
		// Arguments follow the constructor's order, so swapping same-typed values such as width
		// and height would go unnoticed.
		adView.doLoadAd(mode, url, width, forceCrop, content, listener, height, allowOffscreen, offsetChangedRecursive);
	}
}
