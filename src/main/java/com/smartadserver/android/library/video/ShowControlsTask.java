/*
 * Turns on the player view's buffering state on the handler's thread; the progress timer posts it
 * after a one-second stall.
 */
package com.smartadserver.android.library.video;

final class ShowControlsTask implements Runnable
{

    ShowControlsTask(ProgressTimerTask progresstimertask){
        super();
        owner = progresstimertask;
    }

    @Override
    public final void run(){
        PlayerView.setBuffering(owner.owner, true);
    }

    final ProgressTimerTask owner;
}
