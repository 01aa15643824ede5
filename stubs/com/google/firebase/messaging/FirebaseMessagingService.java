// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (a push service that can't be
// had here): an intent for the service (action com.google.firebase.MESSAGING_EVENT) whose string
// extras are a data message is handed to onMessageReceived on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Map<String, String> data = new HashMap<>();
        if (intent != null && intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                if (value != null) {
                    data.put(key, value.toString());
                }
            }
        }
        new Thread(() -> {
            try {
                onMessageReceived(new RemoteMessage(data));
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
