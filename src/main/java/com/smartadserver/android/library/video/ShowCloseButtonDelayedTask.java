package com.smartadserver.android.library.video;

import android.view.View;

/**
 * Runnable used to show the close button of the ad web view with a countdown.
 */
final public class ShowCloseButtonDelayedTask implements Runnable {
	final AdView adView;

	final View.OnClickListener closeListener;

	public ShowCloseButtonDelayedTask(AdView adView, View.OnClickListener closeListener) {
		this.adView = adView;
		this.closeListener = closeListener;
	}

	@Override
	public final void run() {
		// use close button appearance delay to start countdown
		int countdownDuration = adView.getCloseButtonAppearanceDelay();
		// The countdown runs from 0 to the appearance delay; the click listener is only attached
		// at the end of this method.
		adView.adWebView.startCloseButtonCountdown(0, countdownDuration, adView.countdownListener);
		// -1, -1 is passed as the size, unlike the fixed 50 by 50 of ShowCloseButtonTask.
		adView.adWebView.setCloseButtonSize(-1, -1);

		// Without an ad element the button keeps its current position.
		if (adView.adElement != null) {
			adView.adWebView.setCloseButtonPosition(adView.adElement.mCloseButtonPosition);
		}

		adView.adWebView.setCloseButtonOnClickListener(closeListener);
	}
}
