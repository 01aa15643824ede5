/*
 * Builds every object the component hands out. The bus, Realm and tracker come from BelsatroApp's
 * statics, and the leak watcher is installed on the application. One Gson instance turns date
 * strings into DateTime and feeds all three Retrofit interfaces. Each interface is built by
 * retrofit() from the configured host plus its own path resource. Only the main API's client adds
 * a bearer token.
 */
package at.belsatro.rezepte;

import at.belsatro.rezepte.data.network.retrofit.IBelsatroApi;
import at.belsatro.rezepte.data.network.retrofit.ISocialApi;
import at.belsatro.rezepte.data.network.retrofit.IVersionApi;
import at.belsatro.rezepte.data.preferences.SPManager;

import com.atinternet.tracker.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;

import io.realm.Realm;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides what AppComponent hands out. The three APIs live under the host set in
 * res/values/config.xml (api_host, which the system property api_host overrides).
 */
@Module
public class AppModule {
    /**
     * Needed for reading the path resources and for installing the leak watcher.
     */
    private final BelsatroApp mApp;

    public AppModule(BelsatroApp app) {
        mApp = app;
    }

    @Provides
    @Singleton
    Bus provideBus() {
        return BelsatroApp.getBus();
    }

    /**
     * Unscoped, unlike the other bindings: every request for a Realm calls BelsatroApp.getRealm()
     * again.
     */
    @Provides
    Realm provideRealm() {
        return BelsatroApp.getRealm();
    }

    @Provides
    @Singleton
    Tracker provideTracker() {
        return BelsatroApp.getTracker();
    }

    @Provides
    @Singleton
    RefWatcher provideRefWatcher() {
        return LeakCanary.install(mApp);
    }

    /** The API's datetimes are ISO 8601 strings. */
    @Provides
    @Singleton
    Gson provideGson() {
        // The lambda passes the raw JSON string to the DateTime constructor. A string it cannot
        // parse throws, and that fails the conversion of the whole response body.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> new DateTime(json.getAsString()))
                .create();
    }

    /** Every REST call but the token requests carries the stored OAuth access token, when there is one. */
    @Provides
    @Singleton
    IBelsatroApi provideBelsatroApi(Gson gson) {
        // The token is read on every request rather than captured once. A token stored or cleared
        // after the client is built therefore takes effect on the next call without rebuilding
        // anything.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String token = SPManager.loadStringSecure("OAUTH_ACCESS_TOKEN");
            // A null token, or a path ending in /authenticate, sends the request unchanged.
            // header() replaces any Authorization the interface already set rather than adding a
            // second one.
            if (token != null && !request.url().encodedPath().endsWith("/authenticate")) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        return retrofit(R.string.api_path_belsatro, client, gson).create(IBelsatroApi.class);
    }

    @Provides
    @Singleton
    ISocialApi provideSocialApi(Gson gson) {
        // A plain client with no interceptor, so social and version calls never carry the access
        // token.
        return retrofit(R.string.api_path_social, new OkHttpClient(), gson).create(ISocialApi.class);
    }

    @Provides
    @Singleton
    IVersionApi provideVersionApi(Gson gson) {
        return retrofit(R.string.api_path_version, new OkHttpClient(), gson).create(IVersionApi.class);
    }

    /**
     * The base URL is the host and the path resource joined as they stand. Retrofit rejects a base
     * URL that does not end in a slash, so that rule falls on these two strings. The host is read
     * on each call, so the api_host system property must be set before a provider first runs.
     */
    private Retrofit retrofit(int path, OkHttpClient client, Gson gson) {
        String host = BelsatroApp.getApiHost();
        return new Retrofit.Builder().baseUrl(host + mApp.getString(path)).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
