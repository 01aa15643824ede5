/*
 * On click, switches the player view between paused and running and shows the matching icon: the
 * play bitmap after pausing, the pause bitmap after playing. It talks to the player view directly
 * and checks isPlayerRunning.
 */
package com.smartadserver.android.library.video;

import android.view.View;

import com.smartadserver.android.library.resources.PlayerIcons;

final class ToggleIconClickListener implements View.OnClickListener
{

    ToggleIconClickListener(PlayerActivity playeractivity)
    {
        super();
        owner = playeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.playerView.isPlayerRunning()) {
        	owner.playerView.pause();
        	if (owner.toggleIcon != null) owner.toggleIcon.setImageBitmap(PlayerIcons.playBitmap);
        }
        else {
        	owner.playerView.play();
        	if (owner.toggleIcon != null) owner.toggleIcon.setImageBitmap(PlayerIcons.pauseBitmap);
        }
    }

    final PlayerActivity owner;
}
