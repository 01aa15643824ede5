// Stand-in for the Facebook SDK's AppEventsLogger (analytics of a sign-in service, not rebuilt):
// app activation is not reported anywhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
