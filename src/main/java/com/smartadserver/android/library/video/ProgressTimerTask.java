/*
 * Polls the player view on a Timer thread, under the player lock, to drive progress and catch
 * stalls. Each tick it pushes the current position to the media controller and marks buffering
 * once the position has been stuck for over a second. After ten seconds stuck it pauses and resets
 * playback. It also fires timed tracking events whose time has passed. UI changes are posted to
 * the owner's handler as small tasks.
 */
package com.smartadserver.android.library.video;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{

    /**
     * -1 means no position has been seen yet, so the first reading is treated as a change and
     * starts the stall clock.
     */
    long lastPosition;
    long lastChangeTime;
    final PlayerView owner;

    private ProgressTimerTask(PlayerView playerview)
    {
        super();
    	lastPosition = -1L;
        lastChangeTime = -1L;
        owner = playerview;
    }

    /**
     * Clearing both fields makes the next tick count any position as movement, which restarts
     * stall timing, for example after a seek.
     */
    static void resetProgress(ProgressTimerTask task)
    {
        task.lastChangeTime = -1L;
        task.lastPosition = -1L;
    }

    @Override
    public final void run()
    {
        synchronized(owner.lock)
        {
            if(owner.mediaPlayer != null)
            {
                // a texture that has not been updated for a while is treated as frozen
                if(PlayerView.textureAllowed && owner.useTextureView)
                {
                    // A texture not updated within three times freezeThresholdMs counts as frozen.
                    // The flag makes the texture listener adopt the next texture it gets, and the
                    // posted task hides and reshows the view.
                    if(System.currentTimeMillis() - owner.lastTextureUpdate > PlayerView.freezeThresholdMs*3){
                    	owner.forceTextureUpdate = true;
                    	owner.handler.post(new VisibilityToggleTask(this));
                    }
                    else {
                    	owner.forceTextureUpdate = false;
                    }
                }
                int j = owner.mediaPlayer.getCurrentPosition();
                owner.mediaController.setCurrentPosition(j);
                if(j == lastPosition)
                {
                    // position did not move: buffering after 1s, give up after 10s
                    long k = System.currentTimeMillis() - lastChangeTime;
                    if(k > 1000L && !owner.buffering)
                    {
                        // Buffering is set before the post, so later stuck ticks skip this branch
                        // and show the controls only once per stall.
                        owner.buffering = true;
                        owner.handler.post(new ShowControlsTask(this));
                    }
                    if(k > 10000L)
                    {
                        owner.pause();
                        owner.handler.post(new ReplayResetTask(this));
                    }
                }
                else
                {
                    // Movement after a stall restarts video on whichever surface kind is active
                    // before buffering is cleared and the controls are hidden.
                    lastChangeTime = System.currentTimeMillis();
                    if(owner.buffering)
                    {
                        if(owner.useTextureView)
                            PlayerView.startTextureVideo(owner);
                        else
                            PlayerView.startSurfaceVideo(owner);
                        owner.buffering = false;
                        owner.handler.post(new HideControlsTask2(this));
                    }
                }
                lastPosition = j;
                // Only the head is checked, so timedActions must be sorted by ascending time;
                // every head entry whose time is below the position is removed and tracked, so
                // each fires at most once.
                while(owner.timedActions.size() > 0 && owner.timedActions.get(0).time < j)
                    owner.trackEvent(owner.timedActions.remove(0).action);
            }
        }
    }

    /**
     * The byte parameter is ignored; it only makes this constructor reachable from the rest of the
     * package.
     */
    ProgressTimerTask(PlayerView playerview, byte byte0) {
    	this(playerview);
    }
}
