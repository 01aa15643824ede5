/*
 * Wires AppModule into AppComponent through one provider per binding. Each scoped binding is
 * wrapped in DoubleCheck, so its module method runs once on the first get() and that result is
 * reused afterwards. The Realm provider is a bare method reference and calls the module every
 * time. The three API providers pull Gson through gsonProvider, so they share one converter. The
 * members injectors are created up front, but they only call the providers when inject() runs.
 */
package at.belsatro.rezepte;

import at.belsatro.rezepte.data.network.retrofit.IBelsatroApi;
import at.belsatro.rezepte.data.network.retrofit.ISocialApi;
import at.belsatro.rezepte.data.network.retrofit.IVersionApi;
import at.belsatro.rezepte.ui.core.BaseActivity;
import at.belsatro.rezepte.ui.core.BaseActivity_MembersInjector;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.BaseFragment_MembersInjector;

import com.atinternet.tracker.Tracker;
import com.google.gson.Gson;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * AppComponent over AppModule, in the form Dagger generates: one provider per binding (scoped
 * bindings once per component) and the members injectors of BaseActivity and BaseFragment.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Provider<Bus> busProvider;
    private final Provider<Realm> realmProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<RefWatcher> refWatcherProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<IBelsatroApi> belsatroApiProvider;
    private final Provider<ISocialApi> socialApiProvider;
    private final Provider<IVersionApi> versionApiProvider;
    private final MembersInjector<BaseActivity> baseActivityMembersInjector;
    private final MembersInjector<BaseFragment> baseFragmentMembersInjector;

    public DaggerAppComponent(AppModule module) {
        busProvider = DoubleCheck.provider(module::provideBus);
        // Not wrapped, so each injected activity triggers a new provideRealm() call.
        realmProvider = module::provideRealm;
        trackerProvider = DoubleCheck.provider(module::provideTracker);
        refWatcherProvider = DoubleCheck.provider(module::provideRefWatcher);
        gsonProvider = DoubleCheck.provider(module::provideGson);
        // The lambda reads gsonProvider, which therefore has to be assigned above this line. The
        // Gson is fetched only when the API is first requested.
        belsatroApiProvider = DoubleCheck.provider(() -> module.provideBelsatroApi(gsonProvider.get()));
        socialApiProvider = DoubleCheck.provider(() -> module.provideSocialApi(gsonProvider.get()));
        versionApiProvider = DoubleCheck.provider(() -> module.provideVersionApi(gsonProvider.get()));
        // The activity receives the tracker, the bus and a Realm. The fragment receives the leak
        // watcher, the tracker and the bus. Apart from the Realm, these are the same instances the
        // accessors below return.
        baseActivityMembersInjector = BaseActivity_MembersInjector.create(trackerProvider, busProvider, realmProvider);
        baseFragmentMembersInjector = BaseFragment_MembersInjector.create(refWatcherProvider, trackerProvider, busProvider);
    }

    @Override
    public void inject(BaseActivity activity) {
        baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseFragment fragment) {
        baseFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Like every accessor here, this builds its object on the first call and returns that same
     * instance on every later call.
     */
    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    @Override
    public Bus bus() {
        return busProvider.get();
    }

    @Override
    public IBelsatroApi belsatroApi() {
        return belsatroApiProvider.get();
    }

    @Override
    public ISocialApi socialApi() {
        return socialApiProvider.get();
    }

    @Override
    public IVersionApi versionApi() {
        return versionApiProvider.get();
    }

    /**
     * The first call installs LeakCanary on the application. Later calls return that same watcher.
     */
    @Override
    public RefWatcher refWatcher() {
        return refWatcherProvider.get();
    }
}
