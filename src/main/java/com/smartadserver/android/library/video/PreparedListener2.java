/*
 * Once the media player has prepared its source, hides the activity's loading view (8 is
 * View.GONE) and hands off to the activity's static playback start.
 */
package com.smartadserver.android.library.video;

import android.media.MediaPlayer;

import com.smartadserver.android.library.util.AdLog;

final class PreparedListener2 implements MediaPlayer.OnPreparedListener
{

    PreparedListener2(PlayerActivity playeractivity)
    {
        super();
    	owner = playeractivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer)
    {
        AdLog.debug("SASPlayerActivity", "onPrepared");
        owner.loadingView.setVisibility(8);
        PlayerActivity.startPlayback(owner);
    }

    final PlayerActivity owner;
}
