/*
 * Logs the user out against the server on a background thread, then clears the local session on
 * the main thread whatever the outcome. Errors are posted as RetrofitErrorEvent through a
 * main-thread Handler, and the task then returns null. onPostExecute resets the login flag, the
 * refresh token, the Facebook flag and the stored profile, and posts logout and snackbar events.
 * If the server answered with a body, its access token is stored and the queued requests are
 * released. Otherwise the access token is removed and an implicit AuthTask is started, which
 * leaves authInProgress set until that task ends.
 */
package at.belsatro.rezepte.data.network.retrofit;

import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.API;
import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.BUS;
import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.authInProgress;
import static at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService.processEventList;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.AuthenticationResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.AuthenticationResponse;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.events.UserLoginLogoutEvent;

import io.realm.Realm;

import java.io.IOException;

import retrofit2.Response;

class LogoutTask extends AsyncTask<Void, Void, AuthenticationResponse> {

    @Override
    protected AuthenticationResponse doInBackground(Void... nothing) {
        try {
            Response<AuthenticationResponse> response = API.getUserLogout().execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    BUS.post(new RetrofitErrorEvent(response, BelsatroLoadDataEnum.GET_USER_LOGOUT, null));
                });
            }
        } catch (IOException ex) {
            new Handler(Looper.getMainLooper()).post(() -> {
                BUS.post(new RetrofitErrorEvent(ex, BelsatroLoadDataEnum.GET_USER_LOGOUT, null));
            });
        }
        return null;
    }

    @Override
    protected void onPostExecute(AuthenticationResponse result) {
        if (result != null) {
            BUS.post(new AuthenticationResponseEvent(result));
        }
        SPManager.saveBoolean("OAUTH_LOGGED_IN", false);
        SPManager.remove("OAUTH_REFRESH_TOKEN");
        SPManager.remove("OAUTH_FACEBOOK_LOGIN");
        // The Realm from getRealm is closed by try-with-resources once the profile is deleted.
        try (Realm realm = BelsatroApp.getRealm()) {
            Datastore.User.deleteProfile();
        }
        BUS.post(new UserLoginLogoutEvent(false));
        BUS.post(new ShowSnackbarEvent(BelsatroApp.getInstance().getString(R.string.singleactivity_login_logout), 0));
        if (result != null) {
            // The access token from the logout response replaces the user's; only this branch ends
            // the auth phase here and releases the queued requests.
            SPManager.saveStringSecure("OAUTH_ACCESS_TOKEN", result.getData().getAccessToken());
            authInProgress = false;
            processEventList();
            SocialApiService.processEventList();
        } else {
            // Without a server answer, the old token is dropped and an implicit AuthTask fetches a
            // fresh one, while queued requests keep waiting for it.
            SPManager.remove("OAUTH_ACCESS_TOKEN");
            new AuthTask().execute(new RequestParams[]{});
        }
    }
}
