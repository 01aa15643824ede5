/*
 * A MediaPlayer subclass that reports playback events to its owning player view. Public start,
 * pause and stop track resume or pause, switch the owner's progress monitoring and post a
 * buffering reset. The static helpers reach the plain superclass start and pause with none of
 * that. Flags record whether playback ever started, whether a seek to zero is due, and the source
 * fields, which setDataSource clears.
 */
package com.smartadserver.android.library.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class TrackingMediaPlayer extends MediaPlayer {

  final PlayerView owner;
  /**
   * Set on the first real start, so only later starts are tracked as resume.
   */
  boolean started;
  public boolean prepared;
  boolean seekPending;
  public boolean ended;
  public String sourceUri;
  public String sourceType;

  private TrackingMediaPlayer(PlayerView playerview)
  {
      started = false;
      prepared = false;
      seekPending = false;
      ended = false;
      sourceUri = "";
      sourceType = "";
      owner = playerview;
  }

  public TrackingMediaPlayer(PlayerView playerview, byte byte0){
      this(playerview);
  }

  // pauses without tracking or progress notifications
  static void pauseWithoutTracking(TrackingMediaPlayer player)
  {
      player.superPause();
  }

  // starts without tracking or progress notifications
  static void startWithoutTracking(TrackingMediaPlayer player)
  {
      player.superStart();
  }

  /**
   * Example: for a 30000 ms clip, it briefly starts, pauses and seeks to 29900; seekPending then
   * makes the next start jump back to 0. Math.max keeps the target at 0 for clips shorter than 100
   * ms or of unknown length.
   */
  public final void primeForResume()
  {
      int i = Math.max(0, getDuration() - 100);
      super.start();
      super.pause();
      seekTo(i);
      seekPending = true;
  }

  @Override
  public final void setDataSource(Context context, Uri uri)
      throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
  {
      ended = false;
      sourceType = "";
      sourceUri = "";
      super.setDataSource(context, uri);
  }

  @Override
  public final void prepare()
      throws IOException, IllegalStateException
  {
      prepared = false;
      super.prepare();
  }

  @Override
  public final void prepareAsync()
      throws IllegalStateException
  {
      prepared = false;
      super.prepareAsync();
  }

  @Override
  public final void stop()
      throws IllegalStateException
  {
      notifyPaused();
      super.stop();
  }

  @Override
  public final void pause()
      throws IllegalStateException
  {
      notifyPaused();
      super.pause();
  }

  private void notifyPaused()
  {
      // Pause is tracked only when actually playing, so pausing twice records one event;
      // monitoring stops and the buffering reset is posted either way.
      if(super.isPlaying())
          owner.trackEvent("pause");
      owner.setMonitorProgressEnabled(false);
      owner.handler.post(new HideControlsOnPauseTask(this));
  }

  @Override
  public final void start()
      throws IllegalStateException
  {
	  // The tracking block runs only when not already playing, so a repeated start neither tracks
	  // resume nor uses up a pending seek.
	  if(!super.isPlaying())
      {
          if(started)
              owner.trackEvent("resume");
          started = true;
          owner.setMonitorProgressEnabled(true);
          if(seekPending)
          {
              seekTo(0);
              seekPending =false;
          }
      }
      super.start();
  }

  @Override
  public final void release(){
	  super.release();
  }

  private void superPause()
      throws IllegalStateException
  {
      super.pause();
  }

  private void superStart()
      throws IllegalStateException
  {
      super.start();
  }
}
