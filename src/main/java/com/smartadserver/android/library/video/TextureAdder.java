/*
 * Inserts the player view's texture view at index 0 of its container, behind its other children,
 * when the owner's handler runs it.
 */
package com.smartadserver.android.library.video;

final class TextureAdder implements Runnable
{
    final VideoSurfaceSetup owner;

    TextureAdder(VideoSurfaceSetup videosurfacesetup)
    {
        super();
        owner = videosurfacesetup;
    }

    @Override
    public final void run()
    {   
        owner.owner.container.addView(owner.owner.textureView, 0);
    }
}
