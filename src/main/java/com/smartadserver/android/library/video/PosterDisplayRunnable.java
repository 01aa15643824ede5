/*
 * Posted to the UI thread by the poster loader to set the decoded drawable on the loader's image
 * view.
 */
package com.smartadserver.android.library.video;

import android.graphics.drawable.Drawable;

final class PosterDisplayRunnable implements Runnable {

    final PosterLoaderThread loader;

    final Drawable drawable;

    PosterDisplayRunnable(PosterLoaderThread loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        loader.imageView.setImageDrawable(drawable);
    }

}
