package com.smartadserver.android.library.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smartadserver.android.library.resources.PlayerIcons;
import com.smartadserver.android.library.util.AdLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Playback controls for the native video player.
 */
final class NativeVideoControls extends LinearLayout {

    // ---------- Fields ---------- 
    // Host video view
    final VideoAdView host;

    Drawable playIcon;
    Drawable pauseIcon;

    // Controls UI Elements
    /**
     * Button to toggle between play/pause state.
     */
    ImageButton playButton;

    /**
     * Holds the current playback position as text (i.e. "1:07:00").
     */
    TextView elapsedView;

    /**
     * Scroll bar that displays the current playback position and allows to scrub to random position.
     */
    SeekBar seekBar;

    /**
     * Holds the remaining playback time as text, in format "-x:xx" (i.e. "-3:09:42").
     */
    TextView durationView;

    /**
     * Fade animation played when controls become visible
     */
    private Animation fadeAnimation;

    // Timer and task for hiding controls
    private Timer timer;
    TimerTask hideTask;

    // ---------- Constructor ---------- 
    public NativeVideoControls(VideoAdView host, Context context) {
        super(context);
        this.host = host;

        // Loaded once and reused on every show; its duration is set to 200 ms further down.
        fadeAnimation = AnimationUtils.loadAnimation(this.getContext().getApplicationContext(), android.R.anim.fade_in);

        // this is a horizontal LinearLayout
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Starts hidden. setControlsShown treats anything other than VISIBLE, including GONE, as
        // hidden.
        setVisibility(View.GONE);

        // init timer
        timer = new Timer("SASNativeVideoControlsVisibility");

        // create and setup play button
        playIcon = new BitmapDrawable(getResources(), PlayerIcons.playBitmap);
        pauseIcon = new BitmapDrawable(getResources(), PlayerIcons.pauseBitmap);

        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageDrawable(playIcon);

        // compute size for button, resize icon
        int buttonSize = AdLog.dipToPixels(35, getResources());
        // The button is a 35 dp square; CENTER_CROP scales the icon to fill it.
        playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playButton.setLayoutParams(new ViewGroup.LayoutParams(buttonSize, buttonSize));

        // fill play button
        fadeAnimation.setDuration(200l);
        // A click toggles playback through the host.
        playButton.setOnClickListener(new ControlsClickListener(this, host));
        addView(playButton);

        // create and setup elapsedView and durationView
        int margin = AdLog.dipToPixels(7, getResources());

        elapsedView = new TextView(context);
        elapsedView.setTypeface(this.host.typeface);
        elapsedView.setTextColor(Color.WHITE);
        elapsedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        // Placeholder until the first updateProgress call.
        elapsedView.setText("-:--");
        elapsedView.setPadding(margin, 0, margin, 0);
        addView(elapsedView);

        // create seek bar
        seekBar = new SeekBar(context);

        // special effect for progressBar
        // tint seekBar (API14 only)
        Drawable progress = seekBar.getProgressDrawable();
        // Tinting and the custom thumb apply only from API 14; older devices keep the default seek
        // bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            // SRC_IN keeps the drawable's shape and alpha but paints it white.
            progress.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
            // create and set white thumb
            ShapeDrawable thumb = new ShapeDrawable(new OvalShape());
            thumb.getPaint().setColor(Color.WHITE);

            // The thumb is a 12 dp circle, so width and height are equal.
            int thumbWidth = AdLog.dipToPixels(12, getResources());

            thumb.setIntrinsicHeight(thumbWidth);
            thumb.setIntrinsicWidth(thumbWidth);
            seekBar.setThumb(thumb);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, this.host));
        // Weight 1 lets the seek bar take all width left between the two time labels.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);

        int topMargin = AdLog.dipToPixels(10, getResources());
        seekBar.setPadding(margin, topMargin, margin, topMargin);
        addView(seekBar, params);

        durationView = new TextView(context);
        durationView.setTextColor(Color.WHITE);
        durationView.setText("-:--");
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        durationView.setTypeface(this.host.typeface);
        durationView.setPadding(margin, 0, 0, 0);
        addView(durationView);
    }

    /**
     * Show or hide controls view.
     * @param shown If true, show controls. Else, hide them.
     */
    public synchronized void setControlsShown(boolean shown) {

        // cancel previous scheduled task
        if (hideTask != null) {
            // Any pending hide is cancelled, so each call restarts the 4 s countdown.
            hideTask.cancel();
            hideTask = null;
        }

        // Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden.
        boolean currentVisibility = (VISIBLE == getVisibility());

        if(shown && !currentVisibility) {
            // A start time of -1 restarts the fade on the next frame instead of reusing the
            // previous start time.
            fadeAnimation.setStartTime(-1); // -1 => reinit
            setAnimation(fadeAnimation);
            setVisibility(VISIBLE);
        } else if (!shown && currentVisibility) {
            setAnimation(null);
            // INVISIBLE keeps the controls' layout space while hidden.
            setVisibility(INVISIBLE);
        }

        if (shown) {
            if (timer == null) {
                timer = new Timer("SASNativeVideoControlsVisibility");
            }
            hideTask = new HideControlsTask(this);
            // Schedules an auto-hide after 4000 ms; the hide applies only if the host is still
            // playing.
            timer.schedule(hideTask, 4000l);
        }
    }

    @Override
    protected synchronized void onAttachedToWindow() {
        super.onAttachedToWindow();
        // restart a pending auto-hide dropped on detach
        if (hideTask != null) {
            setControlsShown(true);
        }
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop the timer thread; it is recreated on next show
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Update the progress bar and current playback duration.
     * @param timeMs Current playback position in ms (as emitted by MediaPlayer.getCurrentPosition().
     * @param byUser If true, the seek bar is also moved to the given position.
     */
    public void updateProgress(int timeMs, boolean byUser) {
        // The seek bar max is treated as the duration in ms, the same unit as timeMs.
        int durationS = seekBar.getMax();
        // Integer division truncates, e.g. 67999 ms gives 67 s.
        int elapsedTimeS = timeMs / 1000;

        // set times
        String elapsedTime = DateUtils.formatElapsedTime(elapsedTimeS);
        // Under an hour the format is "MM:SS". Only a "00" prefix loses one zero, so "00:42"
        // becomes "0:42" while "01:07" is kept.
        if (elapsedTime.startsWith("00")) {
            elapsedTime = elapsedTime.substring(1);
        }

        // Remaining seconds are duration minus elapsed, e.g. max 189000 and timeMs 67000 give 122
        // s, shown as "-02:02".
        String durationTime = DateUtils.formatElapsedTime((durationS / 1000) - elapsedTimeS);
        if (durationTime.startsWith("00")) {
            durationTime = durationTime.substring(1);
        }
        durationTime = "-" + durationTime;

        // Text is formatted here, and the view changes are posted to host.handler.
        host.handler.post(new UpdateControlsRunnable(this, byUser, timeMs, elapsedTime, durationTime));
    }

}
