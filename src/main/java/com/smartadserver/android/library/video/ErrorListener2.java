/*
 * Finishes the player activity on any media player error, whatever its codes.
 */
package com.smartadserver.android.library.video;

import android.media.MediaPlayer;

final class ErrorListener2 implements MediaPlayer.OnErrorListener
{

    ErrorListener2(PlayerActivity playeractivity)
    {
        super();
        owner = playeractivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        owner.finish();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }

    final PlayerActivity owner;
}
