/*
 * Broadcast receiver that posts a NetworkRetryEvent on the app bus whenever a broadcast arrives
 * while Wi-Fi or mobile data is connected. It does not look at the intent's action, so each
 * delivered broadcast triggers the check. setEnabled switches the receiver component on or off in
 * the package manager at runtime, which decides whether the system delivers broadcasts to it at
 * all.
 */
package at.belsatro.rezepte.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // getNetworkInfo can return null for a network type the device lacks, hence the null
        // checks; with neither network connected nothing is posted.
        if ((mWifi != null && mWifi.isConnected()) || (mobile != null && mobile.isConnected())) {
            BelsatroApp.getBus().post(new NetworkRetryEvent());
        }
    }

    public static void setEnabled(boolean enabled) {
        Application application = BelsatroApp.getInstance();
        ComponentName componentName = new ComponentName(application, NetworkChangeReceiver.class);
        // DONT_KILL_APP keeps the running process alive when the component state changes.
        application.getPackageManager().setComponentEnabledSetting(componentName,
                                                                  enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                                                          : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                                                  PackageManager.DONT_KILL_APP);
    }
}
