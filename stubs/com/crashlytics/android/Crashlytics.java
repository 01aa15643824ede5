package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter, which no registry serves: crash reporting is not
 * rebuilt, so a reported exception only goes to the log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }
}
