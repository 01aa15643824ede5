package at.belsatro.rezepte;

import android.app.Application;
import android.content.res.Resources;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The application: holds the bus, the store's configuration and the API component that the rest of
 * the app reaches through the static members below.
 */
public class BelsatroApp extends Application {
    private static BelsatroApp sInstance;
    private static Bus sBus;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sBus = new Bus(ThreadEnforcer.MAIN);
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
}
