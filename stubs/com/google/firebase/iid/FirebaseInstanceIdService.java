// Stand-in for Firebase's FirebaseInstanceIdService (a push service that can't be had here): an
// intent for the service (action com.google.firebase.INSTANCE_ID_EVENT) runs onTokenRefresh on a
// worker thread.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(() -> {
            try {
                onTokenRefresh();
            } finally {
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
