/*
 * Handles taps on the play/pause button by sending a control action to the video view: 4 while
 * playing, 3 otherwise.
 */
package com.smartadserver.android.library.video;

import android.view.View;

final class ControlsClickListener implements View.OnClickListener {

    final NativeVideoControls controls;

    final VideoAdView host;

    ControlsClickListener(NativeVideoControls controls, VideoAdView host) {
        this.controls = controls;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (controls.host.playing) {
            VideoAdView.sendControlAction(controls.host, 4);
        } else {
            VideoAdView.sendControlAction(controls.host, 3);
            // When not playing, the controls are also shown, which schedules their auto-hide.
            this.controls.setControlsShown(true);
        }
    }

}
