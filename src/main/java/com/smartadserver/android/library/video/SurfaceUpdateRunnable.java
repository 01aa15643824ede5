/*
 * Under the shared lock, wraps the player's surface texture in a new Surface and hands it to the
 * media player, doing nothing until both exist.
 */
package com.smartadserver.android.library.video;

import android.view.Surface;

final class SurfaceUpdateRunnable implements Runnable {

    final PlayerView owner;

    SurfaceUpdateRunnable(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized  (owner.lock) {
            if (owner.mediaPlayer != null && owner.surfaceTexture != null) {
                try {
                    owner.mediaPlayer.setSurface(new Surface(owner.surfaceTexture));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
