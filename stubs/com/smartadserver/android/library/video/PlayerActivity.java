/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.video;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/** The full-screen video player. */
public class PlayerActivity extends Activity {
    public PlayerView playerView;
    public View loadingView;
    public ImageView replayIcon;
    public ImageView toggleIcon;
    public final PlaybackState playbackState = new PlaybackState();
    public int videoWidth;
    public int videoHeight;
    public int offsetX;
    public int offsetY;

    public static void startPlayback(PlayerActivity activity) {
        activity.play();
    }

    public void play() {
        if (playerView != null) {
            playerView.play();
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void prepareLayout() {
    }

    public static class PlaybackState {
        public boolean autoReplay;
        public boolean closeOnCompletion;

        public boolean closeOnCompletion() {
            return closeOnCompletion;
        }
    }
}
