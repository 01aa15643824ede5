/*
 * After each normal layout pass, and only once the activity has a player view, it recomputes the
 * video geometry through the activity. It then pushes the resulting width, height and offsets into
 * the player view.
 */
package com.smartadserver.android.library.video;

import android.content.Context;
import android.widget.RelativeLayout;

final class OverlayLayout extends RelativeLayout
{

    OverlayLayout(PlayerActivity playeractivity, Context context)
    {
        super(context);
        owner = playeractivity;
    }

    @Override
    protected final void onLayout(boolean flag, int i, int j, int k, int l)
    {        
        super.onLayout(flag, i, j, k, l);
        if(owner.playerView != null){
        	owner.prepareLayout();
        	owner.playerView.setVideoBounds(owner.videoWidth, owner.videoHeight,owner.offsetX,owner.offsetY);
        }
        
    }

    final PlayerActivity owner;
}
