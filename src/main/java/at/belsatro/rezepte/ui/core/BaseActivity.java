package at.belsatro.rezepte.ui.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;

import com.atinternet.tracker.Tracker;
import com.squareup.otto.Bus;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * Base activity with event bus subscription and Realm cleanup.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Guards against registering twice, since onCreate, onNewIntent and onStart all try to
     * register.
     */
    private boolean mBusRegistered = false;

    @Inject
    public Bus bus;

    @Inject
    public Tracker tracker;

    @Inject
    Realm realm;

    /**
     * Injecting in the constructor sets bus, tracker and realm before any lifecycle callback runs.
     */
    public BaseActivity() {
        super();
        BelsatroApp.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate. After onStop unregisters, onStart or onNewIntent
        // registers again.
        if (!mBusRegistered) {
            bus.register(this);
            mBusRegistered = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!mBusRegistered) {
            bus.register(this);
            mBusRegistered = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mBusRegistered) {
            bus.register(this);
            mBusRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered while stopped, so bus events are not delivered until the activity starts
        // again.
        if (mBusRegistered) {
            bus.unregister(this);
            mBusRegistered = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Close the Realm instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Go to a fragment with custom animations and add fragment to back-history.
     *
     * @param toFragment to go to
     */
    public void goToFragment(Fragment toFragment) {
        // The fragment goes into the layout's container; executePendingTransactions runs the
        // commit at once, so it is shown when this method returns.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Go to the Fragment with custom Animations
        FragmentTransaction ft = fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.abc_grow_fade_in_from_bottom,
                R.anim.abc_fade_out,
                R.anim.abc_fade_in,
                R.anim.abc_shrink_fade_out_from_bottom)
            .replace(R.id.content_drawer_replacement, toFragment)
            .addToBackStack(null);

        // Commit the transaction
        ft.commit();

        // Execute Pending Fragment Transaction
        fragmentManager.executePendingTransactions();
    }
}
