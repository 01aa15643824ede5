/*
 * Stand-in for the closed ad SDK (SmartAdServer), which is not rebuilt: only the members that the
 * first commit's com.smartadserver.android.library.video classes and BannerAdViewHolder call, with
 * plain fields and no-op or simple bodies. It loads no ads.
 */
package com.smartadserver.android.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;

public class AdLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static int dipToPixels(int dip, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics()));
    }

    /** The URL up to and including its last '/'. */
    public static String getBaseUrl(String url) {
        return url == null ? "" : url.substring(0, url.lastIndexOf('/') + 1);
    }

    public static boolean isScreenOff(Context context) {
        return !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
