package at.belsatro.rezepte.receiver;

import static at.belsatro.rezepte.ui.Screens.close;
import static at.belsatro.rezepte.ui.Screens.find;
import static at.belsatro.rezepte.ui.Screens.snackbarText;
import static at.belsatro.rezepte.ui.Screens.start;
import static at.belsatro.rezepte.ui.Screens.startLoggedIn;
import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.main.MainActivity;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.api.ApiStandIn;

/**
 * A request that gets no answer shows a retry snackbar and enables the receiver, which the retry disables.
 * The API services keep their address in statics from the app's first start, so this class runs in its
 * own Robolectric sandbox (a config of its own) where the app's address is a port at which the test starts
 * and stops a stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.api")
public class NetworkChangeReceiverTest {
    private static String apiHost;
    private static int port;

    /** The app finds its API at a free port of its own. */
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
    public void requestWithoutAnswerShowsTheRetrySnackbarWhichReloadsOnceTheStandInAnswersAgain() {
        // the app has its token from the stand-in at its address
        ApiStandIn.start(port);
        start();
        waitFor(() -> SPManager.loadStringSecure(SPManager.OAUTH_ACCESS_TOKEN) != null);
        close();

        // the network is lost: the next start's requests get no answer
        ApiStandIn.stop();
        MainActivity activity = start();
        ComponentName receiver = new ComponentName(BelsatroApp.getInstance(), NetworkChangeReceiver.class);
        PackageManager packageManager = BelsatroApp.getInstance().getPackageManager();
        waitFor(() -> activity.getString(R.string.network_error_long).equals(snackbarText(activity)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(receiver));

        // the network is back: the snackbar's retry reloads
        ApiStandIn.start(port);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitFor(() -> find(activity.findViewById(R.id.content_drawer_replacement), "Wiener Schnitzel") != null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(receiver));
        close();
    }

    @Test
    public void aTokenRefreshWithoutAnswerKeepsTheUserLoggedIn() {
        // a user logged in at the stand-in's address, whose token has expired since
        ApiStandIn.start(port);
        startLoggedIn();
        close();
        SPManager.saveLong(SPManager.OAUTH_EXPIRES, 0);

        // the network is lost: the next start's token refresh gets no answer
        ApiStandIn.stop();
        MainActivity activity = start();
        waitFor(() -> activity.getString(R.string.authentication_error).equals(snackbarText(activity)));
        assertTrue(SPManager.loadBoolean(SPManager.OAUTH_LOGGED_IN, false));
        assertNotNull(SPManager.loadStringSecure(SPManager.OAUTH_REFRESH_TOKEN));
        close();
    }
}
