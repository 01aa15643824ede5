package com.smartadserver.android.library.video;

/**
 * Runnable used to notify the new size of our AdView to MRAID API
 */
final class NotifyHiddenSizeTask implements Runnable {
    final HideAdTask hideTask;

    NotifyHiddenSizeTask(HideAdTask hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public final void run() {
        // Same size event as NotifySizeTask, sent after leaving expanded mode, with the size read
        // at run time.
        hideTask.adView.getMRAIDController().fireSizeChangeEvent(hideTask.adView.getWidth(), hideTask.adView.getHeight());
    }
}
