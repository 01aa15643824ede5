/*
 * Pairs a tracking event name with the playback time at which it should fire; ordering by time
 * lets a list be sorted so the progress timer can consume it from the head.
 */
package com.smartadserver.android.library.video;

final class TimedAction
    implements Comparable {
	
  @Override
  public final int compareTo(Object obj)
  {
      return time - ((TimedAction)obj).time;
  }

  private TimedAction(PlayerView playerview, int i, String s)
  {
      super();
      owner = playerview;
      time = i;
      action = s;
  }

  TimedAction(PlayerView playerview, int i, String s,byte obyte0)
  {
      this(playerview, i, s);
  }

  int time;
  String action;
  final PlayerView owner;
}
