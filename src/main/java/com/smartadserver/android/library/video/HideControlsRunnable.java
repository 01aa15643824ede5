/*
 * On the UI thread, hides the controls only while playing, then always clears the pending hide
 * task.
 */
package com.smartadserver.android.library.video;

final class HideControlsRunnable implements Runnable {

    final HideControlsTask task;

    HideControlsRunnable(HideControlsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.owner.host.playing) {
            task.owner.setControlsShown(false);
        }
        task.owner.hideTask = null;
    }
}
