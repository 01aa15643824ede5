/*
 * On a tap, expands the ad when it is not already expanded and, if the video view is not yet
 * fullscreen, optionally rewinds to the start and resumes playback, deferring the resume until the
 * display is ready. The controls are shown afterwards in every case.
 */
package com.smartadserver.android.library.video;

import android.view.View;

final class FullscreenClickListener implements View.OnClickListener {

    final PlayerView owner;

    FullscreenClickListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // fullscreen expand process
        if ( !owner.adView.isExpanded()) {

            // Captured before expand() so the decision to resume depends on the state at tap time.
            boolean currentPlayState = owner.mediaPlayer.isPlaying();

            owner.adView.getMRAIDController().expand();

            if (!owner.videoView.isFullscreenMode()) {

                synchronized (owner.lock) {
                    boolean restartPlayback = !(owner.fullscreenRestartDone) && (owner.adElement.mRestartWhenEnteringFullscreen);
                    if (restartPlayback) {
                        // we need to go back to the beginning
                        owner.mediaPlayer.seekTo(0);
                        owner.videoView.setCurrentPosition(0);
                        PlayerView.resetPlaybackTracking(owner);
                    }

                    if (!currentPlayState) {
                        if (owner.displayReady) {
                            owner.play();
                        } else {
                            // DisplayUpdateRunnable picks this flag up and calls play() once the
                            // surface is attached.
                            owner.pendingResume = true;
                        }
                    }
                }

            }
        }

        // show controls, unless they are already visible during playback
        VideoAdView videoView = owner.videoView;
        videoView.showControls(videoView.controls.getVisibility() != View.VISIBLE || !videoView.playing);
    }


}
