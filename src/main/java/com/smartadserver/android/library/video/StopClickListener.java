/*
 * On click, stops the player view's playback before finishing the activity, so playback ends
 * before the activity closes.
 */
package com.smartadserver.android.library.video;

import android.view.View;

final class StopClickListener implements View.OnClickListener
{

    StopClickListener(PlayerActivity playeractivity)
    {
        super();
        owner = playeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        owner.playerView.stopPlayback();
        owner.finish();
    }

    final PlayerActivity owner;
}
