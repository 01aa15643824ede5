/*
 * Hides the player view's close button (8 is View.GONE) and then refreshes the layout so that it
 * reflects the freed space.
 */
package com.smartadserver.android.library.video;

final class HideViewTask implements Runnable
{

    final PlayerView owner;

    HideViewTask(PlayerView playerview){
        super();
        owner = playerview;
    }

    @Override
    public final void run(){
        owner.closeButton.setVisibility(8);
        owner.refreshLayout();
    }
}
