/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASNativeVideoAdElement;

import java.util.ArrayList;
import java.util.List;

/** The native video player inside an ad view. */
public class PlayerView extends RelativeLayout {
    public static final String TAG = "SASPlayerView";
    public static boolean textureAllowed = true;
    public static long freezeThresholdMs = 500;
    public static int positionThreshold = 0;

    public AdView adView;
    public VideoAdView videoView;
    public VideoAdView mediaController;
    public SASNativeVideoAdElement adElement;
    public SASAdElement clickInfo;
    public TrackingMediaPlayer mediaPlayer;
    public final Object lock = new Object();
    public final Object progressLock = new Object();
    public ProgressTimerTask progressTask;
    public final List<TimedAction> timedActions = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = handler;
    public RelativeLayout container;
    public View closeButton;
    public View playOverlay;
    public View textureView;
    public SurfaceView surfaceView;
    public SurfaceTexture surfaceTexture;
    public boolean useTextureView;
    public boolean buffering;
    public boolean displayReady;
    public boolean forceTextureUpdate;
    public boolean fullscreenRestartDone;
    public boolean pendingPrepare;
    public boolean pendingResume;
    public boolean resumeOnSurface;
    public long lastTextureUpdate;
    public int savedPosition = -1;
    public int videoWidth;
    public int videoHeight;
    public int contentWidth;
    public int contentHeight;

    public PlayerView(Context context) {
        super(context);
        container = this;
    }

    public void play() {
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    public void pause() {
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    public void stopPlayback() {
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPlayerRunning() {
        return isPlaying();
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void setVideoBounds(int width, int height, int offsetX, int offsetY) {
        contentWidth = width;
        contentHeight = height;
    }

    public void setMonitorProgressEnabled(boolean enabled) {
    }

    public void setMuted(boolean muted) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }

    public void switchContainer() {
    }

    public void trackEvent(String event) {
    }

    public static void onPlaybackCompleted(PlayerView view) {
    }

    public static void resetPlayback(PlayerView view) {
    }

    public static void resetPlaybackTracking(PlayerView view) {
    }

    public static void setBuffering(PlayerView view, boolean buffering) {
    }

    public static void startSurfaceVideo(PlayerView view) {
    }

    public static void startTextureVideo(PlayerView view) {
    }

    public static void updateAd(PlayerView view) {
    }
}
