/*
 * Clears the owner player view's buffering state; the media player's pause and stop path posts it
 * to the handler.
 */
package com.smartadserver.android.library.video;

final class HideControlsOnPauseTask implements Runnable
{

    HideControlsOnPauseTask(TrackingMediaPlayer trackingmediaplayer)
    {
        super();
        owner = trackingmediaplayer;
    }

    @Override
    public final void run()
    {
        PlayerView.setBuffering(owner.owner, false);
    }

    final TrackingMediaPlayer owner;
}
