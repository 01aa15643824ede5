package com.smartadserver.android.library.video;

import android.os.IBinder;

import com.smartadserver.android.library.util.AdLog;

/**
 * Runnable checking that the window token is available before loading the ad again.
 * If the window token is null, the view is not attached to a window, so abort.
 */
final class CheckWindowTokenTask implements Runnable {
	final ResizeTimerTask timerTask;

	CheckWindowTokenTask(ResizeTimerTask resizeTimerTask) {
		this.timerTask = resizeTimerTask;
	}

	@Override
	public final void run() {
		IBinder windowToken = timerTask.adView.getWindowToken();
		AdLog.debug(AdView.TAG, "rootView IBinder:" + windowToken);
		// Reloads only while attached to a window, with the screen on, resize enabled and the
		// MRAID state not "resized"; otherwise this tick is skipped.
		if (windowToken != null && !AdLog.isScreenOff(timerTask.adView.getContext()) && !timerTask.adView.isResizeDisabled() && !"resized".equals(timerTask.adView.getMRAIDController().getState())) {
			// forceCrop is always false here and the last flag always true, unlike DeferredAdTask,
			// which passes captured values.
			timerTask.adView.loadAd(timerTask.mode, timerTask.url, timerTask.width, false, timerTask.content, timerTask.listener, timerTask.height, timerTask.allowOffscreen, true);
		}
	}
}
