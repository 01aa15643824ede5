/*
 * Handles a refreshed Firebase instance ID token by comparing it with the stored GCM_TOKEN. When
 * the stored token matches, nothing happens. Otherwise, if push is enabled, it posts unsubscribe
 * and subscribe requests as bus events on the main thread. With push disabled, only the new token
 * is saved and no unsubscribe is sent. With push enabled, this class does not write the new token
 * to preferences.
 */
package at.belsatro.rezepte.service;

import android.os.Handler;
import android.os.Looper;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;

import timber.log.Timber;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class BelsatroInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        try {
            // If this throws, for example token.equals on a null token while a token is stored,
            // the catch below drops the stored token.
            handleGcmToken(FirebaseInstanceId.getInstance().getToken());
        } catch (Exception e) {
            Timber.e(e, "Failed to complete token refresh");
            // With no stored token, the next refresh skips the comparison and subscribes as if for
            // the first time.
            SPManager.remove(SPManager.GCM_TOKEN);
        }
    }

    private static void handleGcmToken(final String token) {
        // On first run no token is stored, so there is nothing to compare or unsubscribe.
        if (SPManager.contains(SPManager.GCM_TOKEN)) {
            // Check if the token changed
            if (token.equals(SPManager.loadString(SPManager.GCM_TOKEN))) {
                return; // do nothing
            }
            // Unsubscribe the old token
            unsubscribeOldToken();
        }
        // Subscribe the new token
        subscribeNewToken(token);
    }

    private static void unsubscribeOldToken() {
        // PUSH_ENABLED defaults to true when it has never been saved.
        if (SPManager.loadBoolean(SPManager.PUSH_ENABLED, true)) {
            RequestParams params = new RequestParams();
            params.put("id", SPManager.loadString(SPManager.GCM_TOKEN));
            // Posting through a main-looper Handler puts the bus event on the main thread,
            // whichever thread this method runs on.
            new Handler(Looper.getMainLooper()).post(() -> BelsatroApp.getBus()
                    .post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_NOTIFICATIONS_UNSUBSCRIBE, params)));
        }
    }

    private static void subscribeNewToken(final String newToken) {
        // Only send the token if notifications are enabled
        if (SPManager.loadBoolean(SPManager.PUSH_ENABLED, true)) {
            RequestParams params = new RequestParams();
            params.put("device", "android");
            params.put("id", newToken);
            params.put("test_device", "0");
            // Same default and main-thread posting as in unsubscribeOldToken.
            new Handler(Looper.getMainLooper()).post(() -> BelsatroApp.getBus()
                    .post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_NOTIFICATIONS_SUBSCRIBE, params)));
        } else {
            // Notifications are disabled, only save the token
            SPManager.saveString(SPManager.GCM_TOKEN, newToken);
        }
    }
}
