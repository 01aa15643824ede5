package com.smartadserver.android.library.video;

import android.view.View;

/**
 * Runnable used to hide the close button of the ad web view.
 */
final class HideCloseButtonTask implements Runnable {
	final AdView adView;

	HideCloseButtonTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		// GONE rather than INVISIBLE, so the hidden button takes no layout space.
		adView.adWebView.setCloseButtonVisibility(View.GONE);
	}
}
