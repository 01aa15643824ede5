/*
 * Creates the player view's video surface at most once per kind: a TextureView when useTextureView
 * is set, otherwise a SurfaceView. Each one fills its parent and gets the listener or callback
 * that starts video once its surface exists. The texture view goes into the container at index 0
 * through a handler post; the surface view is added there directly.
 */
package com.smartadserver.android.library.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.RelativeLayout;

public final class VideoSurfaceSetup implements Runnable {
    
    public VideoSurfaceSetup(PlayerView playerview) {
        super();
        owner = playerview;
    }

    @Override
    public final void run() {
        if (owner.useTextureView) {
        	// The null checks make running it again harmless: an existing view is kept along with
        	// its listener.
        	if (owner.textureView == null) {
        		owner.textureView = new TextureView(owner.getContext());
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
                owner.textureView.setLayoutParams(layoutparams);
                ((TextureView)owner.textureView).setSurfaceTextureListener(new TextureListener(this));
                owner.handler.post(new TextureAdder(this));
            }
        } else {
            if (owner.surfaceView == null) {
            	owner.surfaceView = new SurfaceView(owner.getContext());
                // 3 is SURFACE_TYPE_PUSH_BUFFERS, which older Android versions need for video on a
                // SurfaceView and newer ones ignore.
                owner.surfaceView.getHolder().setType(3);
                RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(-1, -1);
                owner.surfaceView.setLayoutParams(layoutparams1);
                SurfaceHolder surfaceholder = owner.surfaceView.getHolder();
                surfaceholder.addCallback(new SurfaceCallback(this));
                owner.container.addView(owner.surfaceView, 0);
            }
        }
    }

    final PlayerView owner;
}
