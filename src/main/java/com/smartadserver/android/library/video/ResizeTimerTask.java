package com.smartadserver.android.library.video;

import java.util.TimerTask;

/**
 * TimerTask used to load the ad again on the UI thread through a {@link CheckWindowTokenTask},
 * which first checks that the window token is available.
 */
final class ResizeTimerTask extends TimerTask {
	final AdView adView;
	final int mode;
	final String url;
	final int width;
	final String content;
	final AdLoadingListener listener;
	final int height;
	final boolean allowOffscreen;

	ResizeTimerTask(AdView adView, int mode, String url, int width, String content, AdLoadingListener listener, int height, boolean allowOffscreen) {
		this.adView = adView;
		this.mode = mode;
		this.url = url;
		this.width = width;
		this.content = content;
		this.listener = listener;
		this.height = height;
		this.allowOffscreen = allowOffscreen;
	}

	@Override
	public final void run() {
		// TimerTask.run executes on the Timer's own thread, so the window token check and the
		// reload are handed to the UI thread instead.
		adView.executeOnUIThread(new CheckWindowTokenTask(this), false);
	}
}
