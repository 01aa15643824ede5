/*
 * Hosts two tabs in a ViewPager, the activity list and the social feed, wired to a TabLayout that
 * belongs to the host activity, and reports each selected page to the tracker. The options menu
 * holds an action-points badge. The badge first shows the points stored in preferences; for a
 * logged-in user it then asks the server for the current count and updates when that count
 * differs. Tapping the badge opens the login screen or the loyalty program, depending on the
 * stored login flag, and logging out resets it to zero.
 */
package at.belsatro.rezepte.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import at.belsatro.rezepte.ui.profile.login.LoginFragment;
import at.belsatro.rezepte.ui.socialfeed.SocialFeedFragment;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

public class ActivityFragment extends BaseFragment {

    /**
     * Only the pager is bound by ButterKnife; the tab layout is looked up in the host activity,
     * and the two badge views come from the menu's action view.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    TabLayout mTabLayout;
    TextView mActionPointsTextView;
    ImageView mActionPointsImageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_activity, null);
        ButterKnife.bind(this, contentView);

        setHasOptionsMenu(true);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateDrawerTabLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.title_activity)));

        // The tab layout lives in the activity's layout, not in this fragment's view.
        mTabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);

        // Uses the child fragment manager, so the tab fragments are nested in this fragment and go
        // away with it.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);

        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the activities tab and position 1 the social feed, matching
                // MyPagerAdapter.
                String screenName = position == 0 ? "Mach mit" : "Pinnwand";

                tracker.Screens()
                        .add(screenName)
                        .setLevel2(9)
                        .sendView();
                BelsatroApp.trackOewa();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        mViewPager.addOnPageChangeListener(pageChangeListener);
        // A pager listener is not called for the page already shown, so the initial page is
        // reported by hand.
        pageChangeListener.onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onDestroyView() {
        // Clears the listener on the activity's tab layout, which outlives this view, and detaches
        // the pager from its listeners and adapter before the view is torn down.
        mTabLayout.setOnTabSelectedListener(null);
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Drops items added elsewhere so that only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.fragment_activity_menu, menu);

        final View menuItem = menu.findItem(R.id.action_points).getActionView();

        mActionPointsTextView = (TextView) menuItem.findViewById(R.id.action_points_text_view);
        mActionPointsImageView = (ImageView) menuItem.findViewById(R.id.badge_image_view);

        // Both branches replace the same container with the same animations and add the change to
        // the back stack, so Back returns here; only the target fragment differs.
        menuItem.setOnClickListener(view -> {
            if (!SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) // User not logged in
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left_fragment, R.anim.slide_out_left_fragment,
                                R.anim.fade_in_fast, R.anim.slide_out_right_fragment)
                        .replace(R.id.content_drawer_replacement, LoginFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();
            else
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left_fragment, R.anim.slide_out_left_fragment,
                                R.anim.fade_in_fast, R.anim.slide_out_right_fragment)
                        .replace(R.id.content_drawer_replacement, LoyaltyProgramFragment.newInstance())
                        .addToBackStack((String) null)
                        .commit();

            // Runs the committed transaction at once instead of on a later pass.
            getActivity().getSupportFragmentManager().executePendingTransactions();
        });

        // Shows the stored count first, 0 if none is stored, so the badge has a value before the
        // server answers.
        Utils.ActionPoints.setActionPoints(SPManager.loadInteger("ACTION_POINTS", 0),
                mActionPointsTextView, mActionPointsImageView, getActivity());

        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false))
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_ACTION));
    }

    /**
     * Repeats the points request after a network retry, for logged-in users only.
     */
    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            bus.post(new GenericBelsatroLoadDataEvent<>(
                    BelsatroLoadDataEnum.GET_USER_ACTION));
        }
    }

    @Subscribe
    public void onUserActionResponseEvent(UserActionResponseEvent event) {
        if (event.getResponse().getData() != null) {
            // The badge is redrawn only when the server's count differs from the stored one; the
            // final argument true is passed only on these later updates.
            if (event.getResponse().getData().getPoints() != SPManager.loadInteger("ACTION_POINTS", 0))
                Utils.ActionPoints.setActionPoints(event.getResponse().getData().getPoints(),
                        mActionPointsTextView, mActionPointsImageView, getActivity(), true);
        }
    }

    @Subscribe
    public void onUserLoginLogoutEvent(UserLoginLogoutEvent loginLogoutEvent) {
        // Only logout is handled: the badge drops to 0, and a login leaves it unchanged here.
        if (!loginLogoutEvent.isLoggedIn())
            Utils.ActionPoints.setActionPoints(0, mActionPointsTextView, mActionPointsImageView,
                    getActivity(), true);
    }

    /**
     * Static, so it holds no reference to the outer fragment; each getItem call creates a new tab
     * fragment.
     */
    public static class MyPagerAdapter extends ChildFragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Positions other than 0 and 1 return null; getCount of 2 keeps the pager from asking
            // for them.
            switch (position) {
                case 0:
                    fragment = new ActivitiesFragment();
                    break;

                case 1:
                    fragment = new SocialFeedFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;

            // Titles come from string resources through the application instance, so no fragment
            // context is needed.
            switch (position) {
                case 0:
                    title = BelsatroApp.getInstance().getString(R.string.tab_title_activities);
                    break;

                case 1:
                    title = BelsatroApp.getInstance().getString(R.string.tab_title_social_feed);
                    break;
            }

            return title;
        }
    }
}
