/*
 * Reacts to fullscreen events only while the current ad element is a native video: type 0 switches
 * the view to fullscreen, moves the player, unmutes and tracks "fullscreen"; type 1 mutes, tracks
 * "exitFullscreen", leaves fullscreen, moves the player back and hides the controls; type 2 and
 * other types are ignored.
 */
package com.smartadserver.android.library.video;

import com.smartadserver.android.library.model.SASNativeVideoAdElement;

/**
 * OnFullScreenListener implementation
 */
final class FullscreenEventHandler implements FullscreenListener {
    /**
     * Host PlayerView
     */
    final PlayerView owner;

    FullscreenEventHandler(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFullscreenEvent(FullscreenEvent event) {
        if (owner.adView.getCurrentAdElement() instanceof SASNativeVideoAdElement) {
            switch (event.type) {

                case 0:

                    // In both branches the mode flag changes before switchContainer() is called.
                    owner.videoView.setFullscreenMode(true);

                    // move player to window view
                    owner.switchContainer();
                    // unmute playback
                    owner.setMuted(false);
                    owner.trackEvent("fullscreen");
                    break;

                // we are leaving fullscreen mode
                case 1:
                    // mute playback
                    owner.setMuted(true);
                    owner.trackEvent("exitFullscreen");

                    owner.videoView.setFullscreenMode(false);

                    // move player back
                    owner.switchContainer();
                    // Hide controls
                    owner.videoView.showControls(false);

                    break;
                case 2:
                    break;
            }
        }

    }
}
