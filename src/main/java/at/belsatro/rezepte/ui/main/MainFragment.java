/*
 * Hosts the main tabbed screen: a pager of three child pages wired to a tab layout that belongs to
 * the activity, plus an options-menu item showing the user's action points. It talks to the rest
 * of the app through an event bus. It posts events to show the drawer tab layout, set the toolbar
 * title and request user action data. It subscribes to retry, user action response and login or
 * logout events to refresh the points display. Login state and cached points come from SPManager
 * under "OAUTH_LOGGED_IN" and "ACTION_POINTS". onCreateView binds the pager, onActivityCreated
 * then needs the activity's tab layout, and the points views exist only after onCreateOptionsMenu.
 */
package at.belsatro.rezepte.ui.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.UserActionResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.pageradapter.ChildFragmentStatePagerAdapter;
import at.belsatro.rezepte.ui.events.ActivityActivateDrawerTabLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.UserLoginLogoutEvent;
import at.belsatro.rezepte.ui.loyaltyprogram.LoyaltyProgramFragment;
import at.belsatro.rezepte.ui.main.categories.MainCategoriesFragment;
import at.belsatro.rezepte.ui.main.favorites.MainFavoritesFragment;
import at.belsatro.rezepte.ui.main.today.MainTodayFragment;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

public class MainFragment extends BaseFragment {
    /**
     * Not bound from this fragment's layout; it is looked up in the activity's views in
     * onActivityCreated.
     */
    TabLayout mTabLayout;

    @BindView(R.id.viewpager_main)
    ViewPager mViewPager;
    /**
     * Taken from the menu item's action view in onCreateOptionsMenu, and null until then.
     */
    TextView mActionPointsTextView;
    ImageView mActionPointsImageView;


    public MainFragment() {
        // Required empty public constructor
    }


    /**
     * A static nested class holds no reference to the fragment; it is given the child fragment
     * manager.
     */
    public static class MyPagerAdapter extends ChildFragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count must match the switch cases below, which cover only positions 0 to 2.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new page instance.
            BaseFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new MainTodayFragment();
                    break;
                case 1:
                    fragment = new MainCategoriesFragment();
                    break;
                case 2:
                    fragment = new MainFavoritesFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;

            switch (position) {
                case 0:
                    // Titles come from the application singleton's resources, so no fragment
                    // context is needed.
                    title = BelsatroApp.getInstance().getString(R.string.tab_main_today);
                    break;
                case 1:
                    title = BelsatroApp.getInstance().getString(R.string.tab_main_categories);
                    break;
                case 2:
                    title = BelsatroApp.getInstance().getString(R.string.tab_main_favorites);
                    break;
            }

            return title;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes in the XML are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, view);
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateDrawerTabLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.nav_drawer_main)));

        // The tab layout must exist in the activity's layout; the result is cast without a check.
        mTabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);

        // The child fragment manager nests the pages inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The page position is reported one-based as the second level, so the first tab
                // reports 1.
                tracker.Screens().add("\u00dcbersicht").setLevel2(position + 1).sendView();
                BelsatroApp.trackOewa();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };

        mViewPager.addOnPageChangeListener(listener);
        // The listener fires only on changes, so it is called by hand to report the initial page.
        listener.onPageSelected(mViewPager.getCurrentItem());

    }

    @Override
    public void onDestroyView() {
        // The tab layout belongs to the activity and outlives this view, so its listener and the
        // pager's listeners and adapter are cleared before super.
        mTabLayout.setOnTabSelectedListener(null);
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu first drops any items already in it, leaving only this fragment's
        // menu.
        menu.clear();
        inflater.inflate(R.menu.main_fragment, menu);

        MenuItem pointsItem = menu.findItem(R.id.main_activity_points);
        // A click on an action view does not reach onOptionsItemSelected, so it gets its own
        // listener below.
        View actionView = pointsItem.getActionView();

        mActionPointsTextView = (TextView) actionView.findViewById(R.id.points_text_view);
        mActionPointsImageView = (ImageView) actionView.findViewById(R.id.points_unlock_image_view);

        actionView.setOnClickListener(view -> {
            // Logged-out users get the login screen and logged-in users the loyalty program. Both
            // go into the same container and onto the back stack, so Back returns here.
            if (!SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_up_left, R.anim.slide_down_left, R.anim.slide_down_right, R.anim.slide_up_right)
                        .replace(R.id.content_drawer_replacement, LoginFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();
            } else {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_up_left, R.anim.slide_down_left, R.anim.slide_down_right, R.anim.slide_up_right)
                        .replace(R.id.content_drawer_replacement, LoyaltyProgramFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();
            }
            // Runs the committed transaction at once rather than later on the main thread.
            getActivity().getSupportFragmentManager().executePendingTransactions();
        });

        // The cached points are shown immediately, and fresh data is requested only when logged
        // in.
        Utils.ActionPoints.setActionPoints(SPManager.loadInteger("ACTION_POINTS", 0), mActionPointsTextView, mActionPointsImageView, getActivity());
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            bus.post(new GenericBelsatroLoadDataEvent<String>(BelsatroLoadDataEnum.GET_USER_ACTION));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_main_search) {
            ((MainActivity) getActivity()).getSearchBox().revealFromMenuItem(item.getItemId(), getActivity());

        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        // After a network retry, the user action request is repeated if the user is logged in.
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            bus.post(new GenericBelsatroLoadDataEvent<String>(BelsatroLoadDataEnum.GET_USER_ACTION));
        }
    }


    @Subscribe
    public void onUserActionResponseEvent(UserActionResponseEvent userActionResponseEvent) {
        // The display is updated only when the response has data and its points differ from the
        // cached value.
        if (userActionResponseEvent.getResponse().getData() != null && userActionResponseEvent.getResponse().getData().getPoints() != SPManager.loadInteger("ACTION_POINTS", 0)) {
            Utils.ActionPoints.setActionPoints(userActionResponseEvent.getResponse().getData().getPoints(), mActionPointsTextView, mActionPointsImageView, getActivity(), true);
        }
    }

    @Subscribe
    public void onUserLoginLogoutEvent(UserLoginLogoutEvent userLoginLogoutEvent) {
        if (!userLoginLogoutEvent.isLoggedIn()) {
            // On logout the display is reset to 0 points; a login does not change it here.
            Utils.ActionPoints.setActionPoints(0, mActionPointsTextView, mActionPointsImageView, getActivity(), true);
        }
    }
}
