/*
 * Defers starting a frame animation: the player view posts an instance to a message queue, and
 * AnimationDrawable.start runs only when that queue executes the task.
 */
package com.smartadserver.android.library.video;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter implements Runnable {
    
    AnimationStarter(PlayerView playerview, AnimationDrawable animationdrawable){
    	  super();
    	  owner = playerview;
          animation = animationdrawable;
    }

    @Override
    public final void run()
    {
        animation.start();
    }

    final PlayerView owner;
    final AnimationDrawable animation;
}
