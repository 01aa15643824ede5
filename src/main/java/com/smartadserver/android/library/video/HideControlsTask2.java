/*
 * Clears the player view's buffering state on the handler's thread once the progress timer sees
 * the position moving again.
 */
package com.smartadserver.android.library.video;

final class HideControlsTask2 implements Runnable
{

    HideControlsTask2(ProgressTimerTask progresstimertask)
    {
        super();
        owner = progresstimertask;
    }

    @Override
    public final void run()
    {
        PlayerView.setBuffering(owner.owner, false);
    }

    final ProgressTimerTask owner;
}
