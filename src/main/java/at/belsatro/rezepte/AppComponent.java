/*
 * Declares the app-wide object graph. Two inject methods fill the fields of the base activity and
 * the base fragment. Six accessors hand out the shared bus, the JSON converter, the three REST
 * interfaces and the leak watcher. All six are singletons within one component instance.
 */
package at.belsatro.rezepte;

import at.belsatro.rezepte.data.network.retrofit.IBelsatroApi;
import at.belsatro.rezepte.data.network.retrofit.ISocialApi;
import at.belsatro.rezepte.data.network.retrofit.IVersionApi;
import at.belsatro.rezepte.ui.core.BaseActivity;
import at.belsatro.rezepte.ui.core.BaseFragment;

import com.google.gson.Gson;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's object graph, reached through BelsatroApp.getAppComponent(). DaggerAppComponent
 * implements it over AppModule.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    Gson gson();

    Bus bus();

    IBelsatroApi belsatroApi();

    ISocialApi socialApi();

    IVersionApi versionApi();

    RefWatcher refWatcher();
}
