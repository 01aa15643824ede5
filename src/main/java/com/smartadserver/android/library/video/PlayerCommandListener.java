/*
 * Maps numeric commands to actions on the owning player view and its ad view: close,
 * click-through, play, pause, rewind and seek. Codes not listed are ignored.
 */
package com.smartadserver.android.library.video;

final class PlayerCommandListener implements CommandListener {
    final PlayerView owner;
    PlayerCommandListener(PlayerView playerview) {
        super();
        owner = playerview;
    }

    @Override
    public final void handleCommand(int i, int j) {
      switch (i) {
      case 0:
    		  owner.adView.getMRAIDController().close();
    		  break;
      case 1: case 6:
			  // Codes 1 and 6 both count as a click: the URL is read first, then both tracking
			  // events fire, then the ad view opens the URL.
			  String s1 = owner.clickInfo.mClickUrl;
			  owner.trackEvent("click");
			  owner.trackEvent("timeToClick");
			  owner.adView.openUrl(s1);
			  break;
      case 3:
			  owner.play();
			  break;
      case 4:
			  owner.pause();
			  break;
      case 5:
			  // Rewind seeks to zero and resets the shown position under the player lock so the
			  // timer task never polls mid-change; it then expands the ad if needed and swaps the
			  // action layer for the controls.
			  synchronized(owner.lock) {
		        if (owner.mediaPlayer != null) {
		        	owner.mediaPlayer.seekTo(0);
		        	owner.mediaController.setCurrentPosition(0);
		        	owner.play();
		        }
			  }
			  if (!owner.adView.isExpanded()) owner.adView.getMRAIDController().expand();
			  owner.mediaController.setActionLayerVisible(false);
			  owner.mediaController.setControlsVisible(true);
			  owner.trackEvent("rewind");
		      break;
      case 7:
			  synchronized(owner.lock) {
				  // j is the seek target in milliseconds. Setting the progress task's fields to -1
				  // makes its next tick count any position as movement, so the jump is never taken
				  // for a stall.
				  if (owner.mediaPlayer != null) owner.mediaPlayer.seekTo(j);
				  synchronized(owner.progressLock) {
					  if(owner.progressTask != null)
					  {
						  owner.progressTask.lastChangeTime = -1L;
						  owner.progressTask.lastPosition = -1L;
					  }
				  }
			  }
  			  break;
      }
      return;
    }
}
