package at.belsatro.rezepte;

import android.app.Application;
import android.content.res.Resources;

import at.belsatro.rezepte.data.model.realm.migration.BelsaTroRealmMigration;
import at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService;
import at.belsatro.rezepte.data.network.retrofit.SocialApiService;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;

import com.atinternet.tracker.Tracker;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import de.ixravan.tracker.SpringTracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;

/**
 * The application: holds the bus, the store's configuration and the API component that the rest of
 * the app reaches through the static members below.
 */
public class BelsatroApp extends Application {
    private static BelsatroApp sInstance;
    private static Bus sBus;
    private static Tracker sTracker;
    private static AppComponent sAppComponent;
    /** The store's configuration: schema version 3, which BelsaTroRealmMigration migrates up to. */
    private final RealmConfiguration mRealmConfiguration = new RealmConfiguration.Builder()
            .schemaVersion(3)
            .migration(new BelsaTroRealmMigration())
            .build();
    private static SpringTracker sSpringTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sTracker = new Tracker(this);
        sAppComponent = new DaggerAppComponent(new AppModule(this));
        // one bus per process, with the API services on it answering the load requests
        if (sBus == null) {
            sBus = new Bus(ThreadEnforcer.MAIN);
            sBus.register(BelsaTroApiService.getInstance());
            sBus.register(SocialApiService.getInstance());
        }
    }

    /** Called by the app itself on OutOfMemoryError too: drops the cached tinted drawables. */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Alpha8DrawableCache.clearCache();
    }

    public static BelsatroApp getInstance() {
        return sInstance;
    }

    public static Resources getRes() {
        return sInstance.getResources();
    }

    public static Bus getBus() {
        return sBus;
    }

    public static Tracker getTracker() {
        return sTracker;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    /** The API stand-in's address (res/values/config.xml; the system property api_host overrides it). */
    public static String getApiHost() {
        return System.getProperty("api_host", sInstance.getString(R.string.api_host));
    }

    /** A fresh Realm on the app's store per call; the caller closes it. */
    public static Realm getRealm() {
        return Realm.getInstance(sInstance.mRealmConfiguration);
    }

    /**
     * Sends an OEWA hit for the screen just shown; the tracker is made on the first call with the
     * site and application of res/values/oewa.xml (the system property oewa_site overrides the site)
     * and adds its own keys to the hit.
     */
    public static void trackOewa() {
        if (sSpringTracker == null) {
            sSpringTracker = new SpringTracker(System.getProperty("oewa_site", sInstance.getString(R.string.oewa_site)),
                    sInstance.getString(R.string.oewa_application), sInstance);
        }
        sSpringTracker.track(new HashMap<String, Object>());
    }
}
