/*
 * Applies a progress update computed off the UI thread: it moves the seek bar only for a
 * user-driven update and always refreshes both time labels.
 */
package com.smartadserver.android.library.video;

final class UpdateControlsRunnable implements Runnable {

    final NativeVideoControls controls;

    final boolean userInteraction;

    final int timeMs;

    final String elapsedTime; // elapsed time in text format

    final String durationTime; // remaining time in text format

    UpdateControlsRunnable(NativeVideoControls controls, boolean userInteraction,
                           int timeMs, String elapsedTime, String durationTime) {
        this.controls = controls;
        this.userInteraction = userInteraction;
        this.timeMs = timeMs;
        this.elapsedTime = elapsedTime;
        this.durationTime = durationTime;
    }

    @Override
    public final void run() {

        if (userInteraction) {
            // Progress is in milliseconds, matching the seek bar maximum that updateProgress
            // treats as the duration.
            controls.seekBar.setProgress(timeMs);
        }

        controls.elapsedView.setText(elapsedTime);
        controls.durationView.setText(durationTime);
    }

}
