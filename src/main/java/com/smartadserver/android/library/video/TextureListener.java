/*
 * Feeds TextureView events back to the player view. Each frame update stamps lastTextureUpdate,
 * which the progress timer reads for its freeze check. A newly available texture is either swapped
 * for the saved one, or saved and used to start video.
 */
package com.smartadserver.android.library.video;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.smartadserver.android.library.util.AdLog;

final class TextureListener implements TextureView.SurfaceTextureListener {
    
	TextureListener(VideoSurfaceSetup videosurfacesetup) {
        super();
        owner = videosurfacesetup;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfacetexture) {
        owner.owner.lastTextureUpdate=System.currentTimeMillis();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfacetexture, int i, int j) {
        AdLog.debug(PlayerView.TAG, "onSurfaceTextureSizeChanged");
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfacetexture) {
        AdLog.debug(PlayerView.TAG, "onSurfaceTextureDestroyed");
        // Returning false keeps the TextureView from releasing the SurfaceTexture, so the saved
        // texture can be reattached later.
        return false;
    }
    
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfacetexture, int i, int j) {
    	AdLog.debug(PlayerView.TAG, "onSurfaceTextureAvailable");
    	// The saved texture is reattached only when one exists, textures are allowed and no update
    	// was forced. Otherwise the new texture replaces it, and video starts now only if not
    	// buffering, because the timer restarts video when buffering ends.
    	if (owner.owner.surfaceTexture != null && PlayerView.textureAllowed && !owner.owner.forceTextureUpdate)
    		((TextureView)owner.owner.textureView).setSurfaceTexture(owner.owner.surfaceTexture);
    	else {
    		if(owner.owner.forceTextureUpdate) AdLog.debug(PlayerView.TAG,"Force texture update !!");
    		owner.owner.surfaceTexture = surfacetexture;
    		if (!(owner.owner).buffering)
    			PlayerView.startTextureVideo(owner.owner);
    	}
    }
    
    final VideoSurfaceSetup owner;
    
}
