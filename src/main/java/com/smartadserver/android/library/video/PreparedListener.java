package com.smartadserver.android.library.video;

import android.media.MediaPlayer;
import android.view.View;

import com.smartadserver.android.library.util.AdLog;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayerView owner;

    public PreparedListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {

        AdLog.log(PlayerView.TAG, "mediaPlayer onPrepared:");
        if (mediaPlayer != null) {
            // mark media player as prepared
            ((TrackingMediaPlayer) mediaPlayer).prepared = true;

            // Only a callback from the current player proceeds. An older instance is still marked
            // prepared but otherwise ignored. notify wakes one thread waiting on owner.lock.
            synchronized (owner.lock) {
                // check mediaPlayer instance is still the same
                if (owner.mediaPlayer == mediaPlayer) {
                    // wake up the thread waiting on the lock
                    owner.lock.notify();

                    // update ad when needed
                    PlayerView.updateAd(owner);

                    // set video duration
                    owner.videoView.setVideoDuration(owner.mediaPlayer.getDuration());

                    // Video size is read here because it is known only once the player is
                    // prepared.
                    owner.videoWidth = owner.mediaPlayer.getVideoWidth();
                    owner.videoHeight = owner.mediaPlayer.getVideoHeight();

                    if ( owner.adElement.mAutoplay ) { // WE have to start playing when prepared

                        owner.play();

                    } else { // otherwise show the play overlay

                        owner.playOverlay.setVisibility(View.VISIBLE);

                        // Primes only when no position is saved (negative) or the saved position
                        // is past PlayerView.positionThreshold.
                        if((owner.savedPosition < 0)  || (owner.savedPosition > PlayerView.positionThreshold)){
                            owner.mediaPlayer.primeForResume();
                        }
                    }
                }
            }

        }
    }
}
