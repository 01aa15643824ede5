/*
 * Toggles playback on click: it pauses through the activity while the player view reports playing,
 * and otherwise asks the activity to play.
 */
package com.smartadserver.android.library.video;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener
{

    PlayPauseClickListener(PlayerActivity playeractivity)
    {
        super();
        owner = playeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.playerView.isPlaying()) {
        	owner.pause();
        }
        else {
        	owner.play();
        }
    }

    final PlayerActivity owner;
}
