/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpFetcher {
    /** The body at url, or null; finalUrl[0] gets the URL after redirects. */
    public static String getContent(URL url, String[] finalUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                finalUrl[0] = connection.getURL().toString();
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
