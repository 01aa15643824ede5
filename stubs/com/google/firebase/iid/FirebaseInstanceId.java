// Stand-in for Firebase's FirebaseInstanceId (a push service that can't be had here): the device's
// push token is made on the device once and kept in its own preferences file.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Called by the stand-in's provider and services with the app's context. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new FirebaseInstanceId(context.getApplicationContext());
        }
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseInstanceId not initialised");
        }
        return instance;
    }

    public boolean hasToken() {
        return preferences.contains(KEY_TOKEN);
    }

    public synchronized String getToken() {
        if (!hasToken()) {
            preferences.edit().putString(KEY_TOKEN, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        return preferences.getString(KEY_TOKEN, null);
    }
}
