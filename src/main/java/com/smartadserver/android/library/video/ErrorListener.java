/*
 * Handles media player errors by marking the player ended, turning the what and extra codes into
 * readable labels, logging them and storing them on the player object. When the error arrives
 * before any playback position was reached, it wakes one thread waiting on the owner's lock so
 * that thread does not wait forever.
 */
package com.smartadserver.android.library.video;

import android.media.MediaPlayer;

import com.smartadserver.android.library.util.AdLog;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    final PlayerView owner;

    public ErrorListener(PlayerView owner) {

        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

        ((TrackingMediaPlayer) mediaPlayer).ended = true;

        String whatString;
        // Known codes map to constant names, including the raw values -1007 and -1004, which the
        // code labels malformed and IO; any other what code becomes MEDIA_ERROR_UNKNOWN.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                whatString = "MEDIA_ERROR_UNSUPPORTED";
                break;
            case -1007:
                whatString = "MEDIA_ERROR_MALFORMED";
                break;
            case -1004:
                whatString = "MEDIA_ERROR_IO";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                whatString = "MEDIA_ERROR_TIMED_OUT";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                whatString = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                whatString = "MEDIA_ERROR_SERVER_DIED";
                break;
            default:
                whatString = "MEDIA_ERROR_UNKNOWN";
        }

        String extraString;
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                extraString = "MEDIA_ERROR_UNSUPPORTED";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                extraString = "MEDIA_ERROR_TIMED_OUT";
                break;
            case -1007:
                extraString = "MEDIA_ERROR_MALFORMED";
                break;
            case -1004:
                extraString = "MEDIA_ERROR_IO";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                extraString = "MEDIA_ERROR_SERVER_DIED";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                extraString = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                break;
            default:
                // Unlike what, an unrecognised extra keeps its numeric value, so an extra of 42 is
                // logged as "42".
                extraString = String.valueOf(extra);
        }

        AdLog.log(PlayerView.TAG, "SASMediaPlayer onError: what:" + whatString + " extra:" + extraString);

        // store error codes for later reporting
        ((TrackingMediaPlayer) mediaPlayer).sourceUri = whatString;
        ((TrackingMediaPlayer) mediaPlayer).sourceType = extraString;

        // release threads waiting on the lock when playback never started
        if (mediaPlayer.getCurrentPosition() == 0) {
            synchronized (owner.lock) {
                // notify() wakes only one waiting thread.
                owner.lock.notify();
            }
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
