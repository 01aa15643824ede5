package com.smartadserver.android.library.video;

/**
 * Runnable used to notify the new size of our AdView to MRAID API
 */
final class NotifySizeTask implements Runnable {
	final LayoutAdTask layoutTask;

	NotifySizeTask(LayoutAdTask layoutTask) {
		this.layoutTask = layoutTask;
	}

	@Override
	public final void run() {
		// Width and height are read when this posted task runs, not when it was created.
		layoutTask.adView.getMRAIDController().fireSizeChangeEvent(layoutTask.adView.getWidth(), layoutTask.adView.getHeight());
	}
}
