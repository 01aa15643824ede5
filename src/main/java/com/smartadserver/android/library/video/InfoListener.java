/*
 * Logs each media player info event with its what and extra codes, and returns false so the event
 * counts as not handled.
 */
package com.smartadserver.android.library.video;

import android.media.MediaPlayer;

import com.smartadserver.android.library.util.AdLog;

public final class InfoListener implements MediaPlayer.OnInfoListener {

    final PlayerView owner;

    public InfoListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        AdLog.log(PlayerView.TAG, "SASMediaPlayer onInfo: (" + what + "," + extra + ")");
        return false;
    }

}
