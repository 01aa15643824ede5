/*
 * Runnable wrapper that calls monitor() on the target view when posted or run.
 */
package com.smartadserver.android.library.video;

final class MonitorRunnable implements Runnable {

    final AdView target;

    MonitorRunnable(AdView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.monitor();
    }

}
