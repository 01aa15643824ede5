package at.belsatro.rezepte.receiver;

import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.profile.AppDriver;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.api.ApiStandIn;

/**
 * Issue 12: a today request that found no network is retried when the receiver sees the network again.
 * The API services keep their address in statics from the app's first start, so this class runs in its
 * own Robolectric sandbox (a config of its own) where the app first starts with nothing at its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.api")
public class NetworkChangeReceiverTest {
    private static String apiHost;
    private static int port;

    /** The app starts with its API at a port where nothing answers yet. */
    @BeforeClass
    public static void noNetwork() throws Exception {
        apiHost = System.getProperty("api_host");
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api_host", "http://localhost:" + port + "/");
    }

    @AfterClass
    public static void restore() {
        System.setProperty("api_host", apiHost);
    }

    @Test
    public void failedTodayRequestIsRetriedWhenTheNetworkIsBack() {
        AppDriver app = new AppDriver();
        ComponentName receiver = new ComponentName(BelsatroApp.getInstance(), NetworkChangeReceiver.class);
        PackageManager packageManager = BelsatroApp.getInstance().getPackageManager();
        waitFor(() -> packageManager.getComponentEnabledSetting(receiver) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        View content = app.activity.findViewById(R.id.content_drawer_replacement);
        waitFor(() -> content.findViewById(R.id.noConnectionImageView) != null && content.findViewById(R.id.noConnectionImageView).isShown());

        // the network is back: a stand-in answers at the app's address
        ApiStandIn.start(port);
        new NetworkChangeReceiver().onReceive(app.activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> find(content, "Wiener Schnitzel") != null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(receiver));
        app.close();
    }
}
