/*
 * Calls the player view's refreshLayout when run, so that a layout refresh can be posted as a
 * Runnable.
 */
package com.smartadserver.android.library.video;

final class RefreshTask implements Runnable {
    
    RefreshTask(PlayerView playerview){
        super();
        owner = playerview;
    }

    @Override
    public final void run(){
        owner.refreshLayout();
    }
    
    final PlayerView owner;
    
}
