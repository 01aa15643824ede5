/*
 * Keeps the time labels in step while the seek bar moves and seeks the video only when the user
 * releases the thumb.
 */
package com.smartadserver.android.library.video;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final VideoAdView host;

    final NativeVideoControls controls;

    SeekBarChangeListener(NativeVideoControls controls, VideoAdView host) {
        this.controls = controls;
        this.host = host;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Passes false so the seek bar is not set again from its own change event.
        controls.updateProgress(progress, false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        VideoAdView.seekTo(controls.host, progress);
    }



}
