/*
 * Shows the user's profile from the profile cached in Datastore and lets the user refresh it, open
 * the loyalty or change-password screens, or log out. init fills every view from the cache and
 * from stored preferences. It runs on each onStart and again after a profile response, which is
 * first written into Datastore so that init reads the new data. A pull-to-refresh posts a profile
 * load on the inherited bus, and either a response or any RetrofitErrorEvent stops the refresh
 * spinner. Views are bound with ButterKnife in onCreateView, so they exist before
 * onActivityCreated attaches the refresh listener.
 */
package at.belsatro.rezepte.ui.profile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.user.Profile;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.GetUserProfileResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.loyaltyprogram.LoyaltyProgramFragment;
import at.belsatro.rezepte.ui.profile.password.ChangePasswordFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

public class ProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    //<editor-fold desc="Global Attributes">

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.profile_change_password)
    Button mChangePasswordButton;

    @BindView(R.id.profile_hearts)
    TextView mHeartsText;

    @BindView(R.id.profile_username)
    TextView mUsernameText;

    @BindView(R.id.profile_mail_address)
    TextView mMailAddressText;

    @BindView(R.id.profile_firstname)
    TextView mFirstnameText;

    @BindView(R.id.profile_surname)
    TextView mSurnameText;

    @BindView(R.id.profile_address)
    TextView mAddressText;

    @BindView(R.id.profile_postcode)
    TextView mPostcodeText;

    @BindView(R.id.profile_city)
    TextView mCityText;

    @BindView(R.id.profile_country)
    TextView mCountryText;

    @BindView(R.id.profile_phone)
    TextView mPhoneText;

    @BindView(R.id.profile_company)
    TextView mCompanyText;
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.my_profile)));

        // The views from onCreateView are bound by now, so the refresh layout can take its
        // listener; onDestroyView clears it again.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        tracker.Screens().add("Mein Profil").setLevel2(10).sendView();
        BelsatroApp.trackOewa();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refilling on every start makes the screen show the current cache after the user returns
        // from a screen opened from here.
        init();
    }
    //</editor-fold>

    //<editor-fold desc="Overrides">
    @Override
    public void onRefresh() {
        // Only requests the reload. The spinner stops and the views update when a response or
        // error event comes back.
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
    }
    //</editor-fold>

    //<editor-fold desc="Event Listener">
    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent retrofitErrorEvent) {
        // Any network error hides the spinner, not just a failed profile load, and the shown data
        // stays as it was.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onGetUserProfileResponseEvent(GetUserProfileResponseEvent getUserProfileResponseEvent) {
        mSwipeRefreshLayout.setRefreshing(false);
        Profile profile = getUserProfileResponseEvent.getResponse().getData();
        // The profile is stored before init because init reads only from Datastore; this is how
        // the fresh profile reaches the views.
        Datastore.User.setOrUpdateProfile(profile);
        init();
    }
    //</editor-fold>

    //<editor-fold desc="Click Listener">
    @OnClick(R.id.profile_hearts_container)
    public void onHeartsClick(final View v) {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_up, R.animator.slide_main_out, R.animator.slide_main_in, R.animator.slide_down)
                .replace(R.id.content_drawer_replacement, LoyaltyProgramFragment.newInstance())
                .addToBackStack((String) null)
                .commit();
        // Applies the replacement at once rather than waiting for the next main-thread pass.
        getFragmentManager().executePendingTransactions();
    }

    @OnClick(R.id.profile_change_password)
    public void onChangePasswordClick(final View v) {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_up, R.animator.slide_main_out, R.animator.slide_main_in, R.animator.slide_down)
                .replace(R.id.content_drawer_replacement, ChangePasswordFragment.newInstance())
                .addToBackStack((String) null)
                .commit();
        getFragmentManager().executePendingTransactions();
    }

    @OnClick(R.id.profile_log_out)
    public void onLogout(final View v) {
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_LOGOUT));
        // Leaves the profile screen right after posting the logout request, without waiting for
        // any reply.
        getFragmentManager().popBackStack();
    }
    //</editor-fold>

    //<editor-fold desc="Internal">
    private static void setProfileText(TextView textView, String s, String s2) {
        // Falls back to s2 when s is null or empty, so an empty phone with a mobile number shows
        // the mobile number.
        if (s == null || s.isEmpty()) {
            setProfileText(textView, s2);
        } else {
            setProfileText(textView, s);
        }
    }

    /**
     * A null or empty value shows a dash, so no row appears blank; for example, a null city
     * becomes "–".
     */
    private static void setProfileText(TextView textView, String s) {
        textView.setText((s == null || s.isEmpty()) ? "–" : s);
    }

    private void init() {
        // When the stored OAuth-login flag is true, the password button is hidden and disabled.
        // Nothing here shows it again, but onCreateView inflates a fresh view each time.
        if (SPManager.loadBoolean("OAUTH_FACEBOOK_LOGIN", false)) {
            mChangePasswordButton.setVisibility(View.GONE);
            mChangePasswordButton.setEnabled(false);
        }

        Profile profile = Datastore.User.getProfile();
        // Without a cached profile, the text fields keep whatever they held, while the points line
        // below is still written.
        if (profile != null) {
            // Username and email are set without the dash placeholder.
            mUsernameText.setText(profile.getUsername());
            mMailAddressText.setText(profile.getEmail());
            setProfileText(mFirstnameText, profile.getUserFirstname());
            setProfileText(mSurnameText, profile.getUserSurname());
            setProfileText(mAddressText, profile.getLocationStreet());
            setProfileText(mPostcodeText, profile.getLocationPostcode());
            setProfileText(mCityText, profile.getLocationCity());
            setProfileText(mCountryText, profile.getLocationCountry());
            setProfileText(mPhoneText, profile.getPhone(), profile.getPhoneMobile());
            setProfileText(mCompanyText, profile.getCompanyName());
        }
        // Points default to 0 when none are stored. With 12 points, the text reads "12 " followed
        // by the points label.
        mHeartsText.setText(SPManager.loadInteger("ACTION_POINTS", 0) + " " + getString(R.string.loyalty_program_points));
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle / ButterKnife">
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated without a parent, so root layout parameters are not resolved
        // against container. Binding right after makes the annotated fields usable.
        View v = inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener set in onActivityCreated, so the released view no longer points back
        // to this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }
    //</editor-fold>

}
