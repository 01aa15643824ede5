package com.smartadserver.android.library.video;

/**
 * Runnable used to update the current layout.
 */
final class UpdateLayoutTask implements Runnable {
	final AdView adView;

	UpdateLayoutTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		// Wraps updateLayout so it can be queued as a Runnable.
		adView.updateLayout();
	}
}
