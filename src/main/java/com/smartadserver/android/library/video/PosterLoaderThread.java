/*
 * Downloads a poster image off the UI thread, decodes it into a drawable and posts it to the
 * player's UI handler for display.
 */
package com.smartadserver.android.library.video;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class PosterLoaderThread extends Thread {

    final PlayerView host;

    final String url;

    final ImageView imageView;

     public PosterLoaderThread(PlayerView host, String url, ImageView imageView)
    {
        this.host = host;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        try
        {
            URL thumb_url = new URL(url);

            InputStream thumb_in = (InputStream)thumb_url.getContent();
            try {
                Drawable thumb_d = Drawable.createFromStream(thumb_in, "posterURL");
                // A stream that cannot be decoded yields null, in which case nothing is posted and
                // the view keeps its current image.
                if(thumb_d != null) {
                    host.uiHandler.post(new PosterDisplayRunnable(this, thumb_d));
                }
            } finally {
                // Closes the stream even if decoding throws.
                thumb_in.close();
            }
        } catch(Exception e) {
            System.out.println("Exc="+e);
        }

    }
}
