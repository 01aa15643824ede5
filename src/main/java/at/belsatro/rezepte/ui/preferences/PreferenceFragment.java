/*
 * Builds the settings screen from an XML preference resource and reacts to preference clicks, a
 * runtime-permission result and network error events from the shared Otto bus. Toggling the push
 * switch posts a subscribe or unsubscribe request on the bus. If that request later fails, the
 * error handler flips the switch back and shows a snackbar. Turning on picture saving may ask for
 * storage permission, and a denial turns the setting off again. The legal entries replace the
 * current content with another fragment, and bus events are only received between onStart and
 * onStop.
 */
package at.belsatro.rezepte.ui.preferences;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.legal.AGBFragment;
import at.belsatro.rezepte.ui.legal.ImprintFragment;
import at.belsatro.rezepte.ui.legal.LicensesFragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PreferenceFragment extends PreferenceFragmentCompat {

    //<editor-fold desc="Global Attributes">
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSIONS = 234;
    /**
     * Taken from the app component when the fragment is constructed. It is used both to post UI
     * and load events and, while the fragment is started, to receive RetrofitErrorEvent.
     */
    Bus bus = BelsatroApp.getAppComponent().bus();
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These are posted once the activity exists, because getString needs an attached context.
        bus.post(new ActivityActivateBackLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.edit_menu_settings)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the fragment registers here and unregisters in onStop, error events that arrive
        // while the screen is stopped are not delivered to it.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }
    //</editor-fold>

    //<editor-fold desc="Overrides">
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences);
        // With no stored PUSH_ENABLED value yet, the switch is shown on, so push counts as enabled
        // by default.
        if (!SPManager.contains("PUSH_ENABLED")) {
            ((SwitchPreferenceCompat) findPreference("PUSH_ENABLED")).setChecked(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request code is handled; results for any other code fall through and
        // are ignored.
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSIONS: {
                // Only a non-empty result whose first entry is granted keeps the setting. An empty
                // array, as from an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ((SwitchPreferenceCompat) findPreference("SAVE_TAKEN_PICTURES")).setChecked(false);
                    // The switch and the stored flag are both reset, so the next click sees
                    // SAVE_TAKEN_PICTURES as false.
                    SPManager.saveBoolean("SAVE_TAKEN_PICTURES", false);
                }
                break;
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Event Listener">
    @Subscribe
    public void on(RetrofitErrorEvent event) {
        switch (event.getBelsatroLoadDataEnum()) {
            // Subscribing failed, so the switch is reverted to off, undoing the toggle that sent
            // the request; errors for other request types are ignored.
            case POST_NOTIFICATIONS_SUBSCRIBE:
                ((SwitchPreferenceCompat) findPreference("PUSH_ENABLED")).setChecked(false);
                bus.post(new ShowSnackbarEvent(R.string.subscription_failed, 0));
                break;
            // Unsubscribing failed, so the switch goes back on.
            case POST_NOTIFICATIONS_UNSUBSCRIBE:
                ((SwitchPreferenceCompat) findPreference("PUSH_ENABLED")).setChecked(true);
                bus.post(new ShowSnackbarEvent(R.string.unsubscription_failed, 0));
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Click Listener">
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        switch (preference.getKey()) {
            case "PUSH_ENABLED":
                RequestParams requestParams = new RequestParams();
                requestParams.put("device", "android");
                requestParams.put("id", SPManager.loadString("GCM_TOKEN"));
                requestParams.put("test_device", "0");
                // The switch has already toggled when this callback runs. Checked means the user
                // just turned push on and a subscribe is posted; unchecked posts an unsubscribe
                // with the same parameters.
                bus.post(new GenericBelsatroLoadDataEvent<>(((SwitchPreferenceCompat) preference).isChecked() ? BelsatroLoadDataEnum.POST_NOTIFICATIONS_SUBSCRIBE : BelsatroLoadDataEnum.POST_NOTIFICATIONS_UNSUBSCRIBE, requestParams));
                break;
            case "SAVE_TAKEN_PICTURES":
                // Permission is checked only on API 23 and later, where it is granted at runtime,
                // and only when SPManager reports SAVE_TAKEN_PICTURES as true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && SPManager.loadBoolean("SAVE_TAKEN_PICTURES", false)) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSIONS);
                    }
                }
                break;
            case "NOOP_AGB":
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.slide_up, R.animator.slide_main_out, R.animator.slide_main_in, R.animator.slide_down)
                        .replace(R.id.content_drawer_replacement, AGBFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();
                // Runs the committed replacement immediately instead of on a later main-thread
                // pass; the imprint and licenses entries repeat the same pattern.
                getFragmentManager().executePendingTransactions();
                break;
            case "NOOP_IMPRINT":
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.slide_up, R.animator.slide_main_out, R.animator.slide_main_in, R.animator.slide_down)
                        .replace(R.id.content_drawer_replacement, ImprintFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();
                getFragmentManager().executePendingTransactions();
                break;
            case "NOOP_LICENSES":
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.slide_up, R.animator.slide_main_out, R.animator.slide_main_in, R.animator.slide_down)
                        .replace(R.id.content_drawer_replacement, LicensesFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();
                getFragmentManager().executePendingTransactions();
                break;
        }
        // The superclass result is returned for every key, including the ones handled above.
        return super.onPreferenceTreeClick(preference);
    }
    //</editor-fold>

}
