/*
 * Links SurfaceView lifecycle events to the player view. Creating the surface starts surface
 * video. Destroying it pauses a playing player and marks that playback should resume on the next
 * surface. Size changes are only logged.
 */
package com.smartadserver.android.library.video;

import android.view.SurfaceHolder;

import com.smartadserver.android.library.util.AdLog;

final class SurfaceCallback implements SurfaceHolder.Callback
{

    SurfaceCallback(VideoSurfaceSetup videosurfacesetup){
        super();
        owner = videosurfacesetup;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k){
        AdLog.debug(PlayerView.TAG, "onSurfaceChanged");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder){
        AdLog.debug(PlayerView.TAG, "onSurfaceCreated");
        PlayerView.startSurfaceVideo(owner.owner);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder){
        // The player lock keeps the timer task from polling while the player is checked and
        // paused.
        synchronized(owner.owner.lock){
        	if(owner.owner.mediaPlayer != null && owner.owner.mediaPlayer.isPlaying()) {
        		// pauseWithoutTracking skips TrackingMediaPlayer.pause, so no pause event is
        		// tracked and progress monitoring is left as it was; resumeOnSurface records that
        		// playback was running when the surface went away.
        		owner.owner.resumeOnSurface=true;
        		TrackingMediaPlayer.pauseWithoutTracking(owner.owner.mediaPlayer);
        	}
        }
        AdLog.debug(PlayerView.TAG, "onSurfaceDestroyed");
    }

    final VideoSurfaceSetup owner;
}
