/*
 * Reacts to the end of playback by stopping progress monitoring, sending the "complete" event once
 * per instance, and notifying the player.
 */
package com.smartadserver.android.library.video;

import android.media.MediaPlayer;

final public class CompletionListener implements MediaPlayer.OnCompletionListener {
    private boolean completeTracked;
    final PlayerView owner;

    public CompletionListener(PlayerView owner) {
        this.owner = owner;
        this.completeTracked = false;
    }


    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.setMonitorProgressEnabled(false);
        // Later completions, such as after a replay, skip the event but still reach the player's
        // completion handler.
        if (!this.completeTracked) {
            this.completeTracked = true;
            this.owner.trackEvent("complete");
        }
        PlayerView.onPlaybackCompleted(this.owner);
    }
}
