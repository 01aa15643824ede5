/*
 * Drives BelsaTroApiService by posting GenericBelsatroLoadDataEvent requests on the app bus, and
 * collects the response events through the @Subscribe methods. The tests check the order of token
 * handling. An app token is fetched before the first request, and an expired user token is
 * refreshed before the next one. After logout, an app token replaces the user's. The resulting
 * token state is read back from SPManager's secure and plain preferences after each flow.
 */
package at.belsatro.rezepte.data.network.retrofit;

import static at.belsatro.rezepte.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.AuthenticationResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.CategoryResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.GetUserProfileResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.events.UserLoginLogoutEvent;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token flow of BelsaTroApiService and AuthTask against the API stand-in (StartStandIn). */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    /**
     * Response events in arrival order; comparing their indexes shows which answer came first.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The secure preferences are salted with ANDROID_ID, so it is set before any token is
        // stored or read.
        Settings.Secure.putString(BelsatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d");
        // Without registration the @Subscribe methods get nothing; tearDown unregisters so
        // instances from earlier tests stop collecting on the shared bus.
        BelsatroApp.getBus().register(this);
    }

    @After
    public void tearDown() {
        BelsatroApp.getBus().unregister(this);
    }

    @Subscribe
    public void on(AuthenticationResponseEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(CategoryResponseEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(GetUserProfileResponseEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(UserLoginLogoutEvent e) {
        events.add(e);
    }

    /** Waits until an event of this type arrived (and the auth task is done). */
    private <T> T await(Class<T> type) {
        // The wait also requires isAuthInProgress to be false, so token assertions run only after
        // the auth task has finished storing its results.
        waitFor(() -> !BelsaTroApiService.isAuthInProgress() && events.stream().anyMatch(type::isInstance));
        // findFirst returns the earliest matching event, which is why tests clear the list before
        // each new step.
        return type.cast(events.stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Posts a POST_AUTHENTICATE request with the password grant fields; the tests then await a
     * UserLoginLogoutEvent as the sign that login finished.
     */
    private void login(String password) {
        RequestParams p = new RequestParams();
        p.put("grant_type", "password");
        p.put("username", "demo@belsatro.at");
        p.put("password", password);
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_AUTHENTICATE, p));
    }

    @Test
    public void firstRequestFetchesAnAppTokenFirst() throws Exception {
        // No token is stored yet, so this categories request must first trigger an app token
        // fetch.
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_CATEGORIES));

        CategoryResponseEvent categories = await(CategoryResponseEvent.class);
        assertFalse(categories.getResponse().getData().isEmpty());
        // The authentication answer must have arrived before the categories answer.
        assertTrue(events.indexOf(await(AuthenticationResponseEvent.class)) < events.indexOf(categories));
        assertNotNull(SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN"));
        // An app token comes without a refresh token and leaves the logged-in flag unset.
        assertNull(SPManager.loadStringSecure("OAUTH_REFRESH_TOKEN"));
        assertFalse(SPManager.loadBoolean("OAUTH_LOGGED_IN", false));
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheNextRequest() throws Exception {
        login("geheim123");
        await(UserLoginLogoutEvent.class);
        String oldToken = SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN");
        String oldRefresh = SPManager.loadStringSecure("OAUTH_REFRESH_TOKEN");
        // An OAUTH_EXPIRES one second in the past marks the stored user token as expired for the
        // next request.
        SPManager.saveLong("OAUTH_EXPIRES", System.currentTimeMillis() - 1000);
        // Dropping the login's events makes the awaits below find only the events of the profile
        // request.
        events.clear();

        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));

        GetUserProfileResponseEvent profile = await(GetUserProfileResponseEvent.class);
        assertEquals("demo", profile.getResponse().getData().getUsername());
        assertTrue(events.indexOf(await(AuthenticationResponseEvent.class)) < events.indexOf(profile));
        // A refresh must replace both tokens and keep the user logged in.
        assertNotEquals(oldToken, SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN"));
        assertNotEquals(oldRefresh, SPManager.loadStringSecure("OAUTH_REFRESH_TOKEN"));
        assertTrue(SPManager.loadBoolean("OAUTH_LOGGED_IN", false));
    }

    @Test
    public void logoutKeepsAnAppTokenForTheNextRequests() throws Exception {
        login("geheim123");
        await(UserLoginLogoutEvent.class);
        String userToken = SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN");
        events.clear();

        // Categories is posted right after logout and must still be answered.
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_LOGOUT));
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_CATEGORIES));

        assertFalse(await(UserLoginLogoutEvent.class).isLoggedIn());
        await(CategoryResponseEvent.class);
        // The default is true here, so the check fails unless the flag was explicitly stored as
        // false.
        assertFalse(SPManager.loadBoolean("OAUTH_LOGGED_IN", true));
        assertNull(SPManager.loadStringSecure("OAUTH_REFRESH_TOKEN"));
        // The access token must no longer be the user's, and no refresh token may remain.
        assertNotEquals(userToken, SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN"));
    }
}
