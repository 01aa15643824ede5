/*
 * Attaches the player's surface holder to the media player under the shared lock, then carries out
 * whichever deferred request was waiting for a display: a pending prepare takes priority over a
 * pending resume, and each flag is cleared before acting so it runs once.
 */
package com.smartadserver.android.library.video;

final class DisplayUpdateRunnable implements Runnable {

    final PlayerView owner;

    DisplayUpdateRunnable(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized  (owner.lock) {

            if ( owner.mediaPlayer != null ) {

                try {
                    owner.mediaPlayer.setDisplay(owner.surfaceView.getHolder());

                    if ( owner.pendingPrepare ) {

                        // a prepare request is pending
                        owner.pendingPrepare = false;
                        owner.mediaPlayer.prepareAsync();

                    } else if ( owner.pendingResume ) { // a resume request is pending

                        owner.pendingResume = false;
                        owner.play();

                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
