/*
 * Fires on the timer thread after the auto-hide delay and posts the hide to the view's handler,
 * since views are touched only on the UI thread.
 */
package com.smartadserver.android.library.video;

import java.util.TimerTask;

final class HideControlsTask extends TimerTask {

    final NativeVideoControls owner;

    HideControlsTask(NativeVideoControls owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this) {
            owner.host.handler.post(new HideControlsRunnable(this));
        }
    }
}
