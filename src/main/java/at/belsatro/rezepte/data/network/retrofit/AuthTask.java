/*
 * Obtains OAuth tokens on a background thread and records the outcome in SPManager for the request
 * code to use. With no argument it refreshes silently with the stored refresh token, or falls back
 * to client credentials. With request parameters it performs an explicit login, either by Facebook
 * token or by the grant named in the parameters. Success stores the access token, its expiry and
 * any refresh token. Failure posts error events and may clear the session. onPostExecute ends the
 * auth phase, so the requests held in BelsaTroApiService and SocialApiService are then sent.
 */
package at.belsatro.rezepte.data.network.retrofit;

import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.API;
import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.BUS;
import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.authInProgress;
import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.processEventList;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import at.belsatro.rezepte.data.model.rest.auth.AuthInfo;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.AuthenticationErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.AuthenticationResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.AuthenticationResponse;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.events.UserLoginLogoutEvent;

import java.io.IOException;

import org.joda.time.DateTime;

import retrofit2.Response;

class AuthTask extends AsyncTask<RequestParams, Void, AuthenticationResponse> {
    @Override
    protected AuthenticationResponse doInBackground(RequestParams... params) {

        // Captured before any removal below, so that a failed explicit login can write it back in
        // the catch block.
        String currentAccessToken = SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN");
        String username = null;
        String password = null;
        String grantType = "client_credentials";
        String refreshToken = null;
        RequestParams requestData = null;
        Response<AuthenticationResponse> response;
        // Any argument counts as an explicit login, Facebook registration included; this flag
        // decides the login events on success and how much state a failure clears.
        boolean explicitLogin = params.length == 0 ? false : true;;

        try {
            if (params.length == 0) {
                // Implicit path: the service starts it without arguments when the stored access
                // token is missing or expired.
                refreshToken = SPManager.loadStringSecure("OAUTH_REFRESH_TOKEN");
                if (refreshToken != null) {
                    grantType = "refresh_token";
                    // The stale access token is dropped before refreshing; on this implicit path
                    // it is never written back, even if the refresh fails.
                    SPManager.remove("OAUTH_ACCESS_TOKEN");
                    response = API.postAuthenticate(grantType, username, password, refreshToken).execute();
                } else {
                    grantType = "client_credentials";
                    response = API.postAuthenticate(grantType, username, password, refreshToken).execute();
                }

            } else {
                requestData = params[0];

                // The Facebook flag is saved once the call returns, whatever the status; the
                // logout branch of the catch block removes it again.
                if (requestData.getStringParam("facebook_token") != null) {
                    String facebookToken = requestData.getStringParam("facebook_token");
                    response = API.postRegisterFacebook(facebookToken).execute();
                    SPManager.saveBoolean("OAUTH_FACEBOOK_LOGIN", true);

                } else {
                    grantType = requestData.getStringParam("grant_type");
                    username = requestData.getStringParam("username");
                    password = requestData.getStringParam("password");
                    refreshToken = requestData.getStringParam("refresh_token");

                    // Only the password grant discards the stored access token up front; other
                    // explicit grants keep it until the response arrives.
                    if (grantType != null && grantType.equals("password")) {
                        SPManager.remove("OAUTH_ACCESS_TOKEN");
                    }

                    response = API.postAuthenticate(grantType, username, password, refreshToken).execute();
                }
            }

            if (response.isSuccessful()) {
                AuthenticationResponse authenticationResponse = response.body();
                AuthInfo authInfo = authenticationResponse.getData();

                String accessToken = authInfo.getAccessToken();
                String refreshT = authInfo.getRefreshToken();
                // Example: expiresIn 3600 gives now + 60 min − 1 min = now + 59 min. With 0, the
                // stored expiry lands one minute in the past, so the next request through the
                // service starts a new AuthTask.
                DateTime expires = DateTime.now();

                int expiresIn = authInfo.getExpiresIn();

                // add the token lifetime to the current time
                if (expiresIn != 0) {
                    expires = expires.plusSeconds(expiresIn);
                }

                // store the expiry a little earlier than the server's
                expires = expires.plusMinutes(-1);

                // A successful body without an access token stores nothing and falls through to
                // return null, so no AuthenticationResponseEvent follows.
                if (accessToken != null) {
                    SPManager.saveStringSecure("OAUTH_ACCESS_TOKEN", accessToken);
                    SPManager.saveLong("OAUTH_EXPIRES", expires.getMillis());

                    if (refreshT != null) {
                        SPManager.saveStringSecure("OAUTH_REFRESH_TOKEN", refreshT);
                    }

                    if (explicitLogin) {
                        SPManager.saveBoolean("OAUTH_LOGGED_IN", true);

                        // Bus events go through the main looper instead of being posted from this
                        // worker thread. If authInProgress is still set when the two user-action
                        // requests arrive, they wait in the service queue until onPostExecute
                        // drains it.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            BUS.post(new UserLoginLogoutEvent(true));
                            BUS.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_ACTION));
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("user_action", "app_login");
                            BUS.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, requestParams));
                        });
                    }
                    return authenticationResponse;
                }
            } else {

                // A non-success status becomes an exception, so both kinds of failure share the
                // catch block.
                throw new AuthException(response);
            }
        } catch(IOException | AuthException e) {
            Exception finalE = e;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finalE instanceof AuthException) {
                    BUS.post(new RetrofitErrorEvent(
                            ((AuthException) finalE).getResponse(), BelsatroLoadDataEnum.POST_AUTHENTICATE, null));
                } else {
                    BUS.post(new RetrofitErrorEvent(
                            finalE, BelsatroLoadDataEnum.POST_AUTHENTICATE, null));
                }

                // Only an implicit refresh reports AuthenticationErrorEvent; an explicit login
                // failure gets just the RetrofitErrorEvent.
                if (!explicitLogin) {
                    BUS.post(new AuthenticationErrorEvent());
                }
            });

            // The stored expiry is still the one from before this attempt, because failures never
            // reach the save above.
            if (explicitLogin && SPManager.loadLong("OAUTH_EXPIRES") > DateTime.now().getMillis()) {
                //should only end up here if login and a non healthy response was received, but there still is a valid access token available
                SPManager.saveStringSecure("OAUTH_ACCESS_TOKEN", currentAccessToken);
            } else if (explicitLogin || finalE instanceof AuthException) {
                // Other failures, except a transport error on an implicit refresh, log the user out:
                // all stored tokens and the Facebook flag are cleared and a logout event is posted.
                SPManager.saveBoolean("OAUTH_LOGGED_IN", false);
                SPManager.remove("OAUTH_ACCESS_TOKEN");
                SPManager.remove("OAUTH_REFRESH_TOKEN");
                SPManager.remove("OAUTH_FACEBOOK_LOGIN");

                new Handler(Looper.getMainLooper()).post(() -> {
                    BUS.post(new UserLoginLogoutEvent(false));
                });
            }
        }
        // Reached after any failure, or after a success without an access token.
        return null;
    }

    /**
     * Runs on the main thread after doInBackground, for success and failure alike.
     */
    @Override
    protected void onPostExecute(AuthenticationResponse result) {
        if (result != null) {
            BUS.post(new AuthenticationResponseEvent(result));
        }

        // Must be cleared first, because processEventList polls only while authInProgress is
        // false.
        authInProgress = false;
        processEventList();
        SocialApiService.processEventList();
    }
}
