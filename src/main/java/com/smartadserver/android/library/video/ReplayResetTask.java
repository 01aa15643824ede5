/*
 * Posted by the progress timer after a ten-second stall: resets the player view's playback and
 * turns off the media controller's replay option.
 */
package com.smartadserver.android.library.video;

final class ReplayResetTask implements Runnable
{

    ReplayResetTask(ProgressTimerTask progresstimertask){
        super();
        owner = progresstimertask;
    }

    @Override
    public final void run(){
        PlayerView.resetPlayback(owner.owner);
        owner.owner.mediaController.setReplayEnabled(false);
    }

    final ProgressTimerTask owner;
}
