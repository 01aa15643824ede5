/*
 * When playback completes, the replay bitmap goes onto the replay icon if there is one. The
 * activity then either finishes or plays again, depending on the owner's playback state.
 */
package com.smartadserver.android.library.video;

import android.media.MediaPlayer;

import com.smartadserver.android.library.resources.PlayerIcons;

final class CompletionListener2 implements MediaPlayer.OnCompletionListener
{

    CompletionListener2(PlayerActivity playeractivity)
    {
        super();
        owner = playeractivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if(owner.replayIcon != null)
            owner.replayIcon.setImageBitmap(PlayerIcons.replayBitmap);
        // closeOnCompletion wins over autoReplay; with neither set, the activity stays open and
        // nothing restarts.
        if(owner.playbackState.closeOnCompletion())
            owner.finish();
        else
        if(owner.playbackState.autoReplay)
        {
            owner.play();
        }
    }

    final PlayerActivity owner;
}
