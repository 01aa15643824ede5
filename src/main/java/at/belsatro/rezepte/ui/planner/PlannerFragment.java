/*
 * Shows the recipe planner as a horizontally paged list of days, where each pager position maps to
 * a day offset (position minus the adapter's initial position) relative to a shared "planner now"
 * timestamp. onActivityCreated resets that timestamp, builds the adapter, restores or initialises
 * position and offset, and only afterwards does onViewStateRestored attach the page listener, so
 * the first jump is not reported. Day changes flow both ways over the event bus: page swipes post
 * PlannerDayChangedEvent for the week strip, and WeekViewDayChangedEvent moves the pager. The
 * options menu adds a share action that turns the shown day's planner entries into text, a points
 * badge that opens login or the loyalty program, and a "today" button that jumps back to offset 0.
 */
package at.belsatro.rezepte.ui.planner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.UserActionResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.pageradapter.BidirectionalFragmentStatePagerAdapter;
import at.belsatro.rezepte.ui.events.ActivityActivateDrawerWeekViewLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.PlannerDayChangedEvent;
import at.belsatro.rezepte.ui.events.PlannerUpdateMenuEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.UserLoginLogoutEvent;
import at.belsatro.rezepte.ui.events.WeekViewDayChangedEvent;
import at.belsatro.rezepte.ui.loyaltyprogram.LoyaltyProgramFragment;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PlannerFragment extends BaseFragment {

    @BindView(R.id.FRAGMENT_PLANNER_PAGER)
    ViewPager mViewPager;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why onActivityCreated checks it before
     * refreshing the label.
     */
    TextView mTodayTextView;

    TextView mActionPointsTextView;

    ImageView mActionPointsImageView;

    /**
     * -1 means no position has been chosen yet; onActivityCreated replaces it with the initial
     * position on first creation, but keeps the kept values when only the view is rebuilt on this
     * same instance.
     */
    int mCurrentPosition = -1;
    /**
     * Days between the shown page and getPlannerNow(), always kept equal to mCurrentPosition minus
     * the adapter's initial position; it can be negative for past days.
     */
    int mCurrentDayOffset = 0;
    /**
     * Held weakly and read back through Utils.getWeakRef, so updateMenuState does nothing until a
     * menu has been inflated.
     */
    WeakReference<MenuItem> mShareMenuItemRef = null;
    ViewPager.OnPageChangeListener mOnPageChangedListener;

    /**
     * Static, so every caller of getPlannerNow sees the same reference day; it is set once at
     * class load and again on each onActivityCreated, and updateMenuState and createShareString
     * add the current offset to it.
     */
    private static DateTime PLANNER_DATE_TIME_NOW = DateTime.now();

    public static DateTime getPlannerNow() {
        return PLANNER_DATE_TIME_NOW;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are read back in onActivityCreated, with the initial position and 0 as
        // fallbacks.
        outState.putInt("currentPosition", mCurrentPosition);
        outState.putInt("currentDayOffset", mCurrentDayOffset);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resetting here means a planner reopened on a later day counts offsets from the new day,
        // while offsets restored from saved state are applied to this new base.
        PLANNER_DATE_TIME_NOW = DateTime.now();

        //Refresh the today label if the menu already exists
        if (mTodayTextView != null) {
            mTodayTextView.setText(Integer.toString(PLANNER_DATE_TIME_NOW.getDayOfMonth()));
        }

        bus.post(new SetToolbarTitleEvent(getString(R.string.menu_week)));
        bus.post(new ActivityActivateDrawerWeekViewLayout());

        // The page count is the PLANNER_AMOUNT_DAYS_GENERATED resource times 366 times 2; for
        // example a resource value of 1 gives 732 pages. Each page receives its day offset as
        // position minus getInitialPosition(), so the initial position is today.
        mViewPager.setAdapter(new BidirectionalFragmentStatePagerAdapter(getResources().getInteger(R.integer.PLANNER_AMOUNT_DAYS_GENERATED) * 366 * 2, getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return PlannerSingleFragment.newInstance(position - getInitialPosition());
            }

        });

        final int initialPosition = ((BidirectionalFragmentStatePagerAdapter) mViewPager.getAdapter()).getInitialPosition();

        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("currentPosition", initialPosition);
            mCurrentDayOffset = savedInstanceState.getInt("currentDayOffset", 0);
        } else {
            // Without saved state a negative position marks a fresh instance; otherwise the values
            // this instance already holds are kept as they are.
            if (mCurrentPosition < 0) {
                mCurrentPosition = initialPosition;
                mCurrentDayOffset = 0;
            }
        }

          // Jumps without animation; the page listener does not exist yet and is attached later in
          // onViewStateRestored, so this jump posts no day-changed event of its own.
          mViewPager.setCurrentItem(mCurrentPosition,
                false);
        // The week strip keeps its own day offset; a new planner starts at today, so the strip is
        // told the shown day to keep both on the same week (once the running fragment transaction
        // is done, since the strip's pager adds its pages through the same fragment manager).
        mViewPager.post(() -> bus.post(new PlannerDayChangedEvent(mCurrentDayOffset)));

        // Captures initialPosition from onActivityCreated, so the offset it computes always refers
        // to the adapter created there.
        mOnPageChangedListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps position and offset together, tells the week strip which day is shown and
                // re-evaluates whether the share action has anything to share.
                mCurrentPosition = position;
                mCurrentDayOffset = position - initialPosition;
                bus.post(new PlannerDayChangedEvent(mCurrentDayOffset));
                updateMenuState();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //do nothing
            }

        };

        tracker.Screens()
                .add("Kalender")
                .setLevel2(4).sendView();

        BelsatroApp.trackOewa();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        //Attach the page listener once the state is restored
        mViewPager.addOnPageChangeListener(mOnPageChangedListener);
    }

    @Subscribe
    public void onWeekViewDayChangedEvent(WeekViewDayChangedEvent event) {
        // Works with the difference, so position and offset move by the same amount; for example
        // with the initial position at 1000, position 1002 and offset 2, an event offset of 5
        // gives a delta of 3, so the offset becomes 5 and the position 1005.
        final int offsetDelta = event.getOffset() - mCurrentDayOffset;

        // ViewPager calls onPageSelected from within setCurrentItem, so removing the listener
        // first stops this jump from posting a PlannerDayChangedEvent back to the week strip; it
        // also means updateMenuState is not called on this path.
        mViewPager.removeOnPageChangeListener(mOnPageChangedListener);

        mCurrentDayOffset += offsetDelta;
        mCurrentPosition += offsetDelta;

        mViewPager.setCurrentItem(mCurrentPosition, true);
        mViewPager.addOnPageChangeListener(mOnPageChangedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_planner, null);
        ButterKnife.bind(this, rootView);

        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears items already in the menu before inflating, so only this fragment's planner menu
        // is shown.
        menu.clear();
        inflater.inflate(R.menu.fragment_planner_list, menu);

        mShareMenuItemRef = new WeakReference<>(menu.findItem(R.id.FRAGMENT_PLANNER_LIST_SHARE));
        // Runs right after the reference is stored so the share icon matches the current day from
        // the start.
        updateMenuState();

        //Configure points
        View pointsView = menu.findItem(R.id.ACTIONBAR_POINTS).getActionView();
        mActionPointsTextView = (TextView) pointsView.findViewById(R.id.ACTIONBAR_POINTS_TEXTVIEW);
        mActionPointsImageView = (ImageView) pointsView.findViewById(R.id.ACTIONBAR_POINTS_IMAGE_VIEW);
        pointsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same stored login flag chooses between LoginFragment and
                // LoyaltyProgramFragment; both are opened with the same animations into the same
                // container and go on the back stack.
                if (!SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                    //Form a login fragment
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.abc_shrink_fade_out_from_bottom,
                                    R.anim.abc_fade_in,
                                    R.anim.slide_out_down)
                            .replace(R.id.content_drawer_replacement, LoginFragment.newInstance())
                            .addToBackStack((String) null)
                            .commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.abc_shrink_fade_out_from_bottom,
                                    R.anim.abc_fade_in,
                                    R.anim.slide_out_down)
                            .replace(R.id.content_drawer_replacement, LoyaltyProgramFragment.newInstance())
                            .addToBackStack((String) null)
                            .commit();
                }
                // Runs the committed replace at once instead of waiting for the next main-thread
                // pass.
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        });
        // Shows the last stored points value, 0 if none is stored; a fresher value may arrive
        // later through onUserActionResponseEvent.
        Utils.ActionPoints.setActionPoints(SPManager.loadInteger("ACTION_POINTS", 0), mActionPointsTextView, mActionPointsImageView, getActivity());

        //Fetch user data if logged in
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            // The reply is handled by onUserActionResponseEvent, which updates the badge only when
            // the points differ from the stored value.
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_ACTION));
        }

        //Configure today date
        View view = menu.findItem(R.id.FRAGMENT_PLANNER_LIST_TODAY).getActionView();
        mTodayTextView = (TextView) view.findViewById(R.id.PAGER_PAGE_CURRENT_DATE_TEXT_VIEW);
        mTodayTextView.setText(Integer.toString(PLANNER_DATE_TIME_NOW.getDayOfMonth()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Track and send event
                tracker.Gestures()
                        .add("Kochplan heute")
                        .sendTouch();
                // The week strip is told about offset 0 first; the pager then jumps with its
                // listener removed, so no second event follows.
                bus.post(new PlannerDayChangedEvent(0));

                //Then go to today
                mViewPager.removeOnPageChangeListener(mOnPageChangedListener);

                mCurrentDayOffset = 0;

                // Reads the initial position back from the adapter because the value captured in
                // onActivityCreated is local to that method.
                mCurrentPosition = ((BidirectionalFragmentStatePagerAdapter) mViewPager.getAdapter()).getInitialPosition();
                mViewPager.setCurrentItem(mCurrentPosition, true);
                mViewPager.addOnPageChangeListener(mOnPageChangedListener);

                updateMenuState();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.FRAGMENT_PLANNER_LIST_SHARE) {
            tracker.Gestures()
                    .add("Kochplan sharen")
                    .sendTouch();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.action_planner_share_subject));
            // The text is built for the currently shown day, using getPlannerNow() plus
            // mCurrentDayOffset.
            sendIntent.putExtra(Intent.EXTRA_TEXT, createShareString());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.action_planner_share_title_share)));
        }

        // Every item, share included, is also passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onPlannerUpdateMenuEvent(PlannerUpdateMenuEvent event) {
        updateMenuState();
    }

    public void updateMenuState() {
        //Update the selected day's "share" menu item (is enabled when at least 1 recipe is in this day's planner)
        final MenuItem menuItem = Utils.getWeakRef(mShareMenuItemRef);
        if (menuItem != null) {
            Utils.UI.setMenuItemIconEnabledAndTint(menuItem,
                    at.belsatro.rezepte.data.Datastore.Planner.hasItemsAtDay(getPlannerNow().plusDays(mCurrentDayOffset)));
        }
    }

    private String createShareString() {
        //noinspection ConstantConditions
        final DateTime todayDateTime = getPlannerNow().plusDays(mCurrentDayOffset);
        // Items are grouped by type: 0 breakfast, 1 lunch, 2 dinner, 3 drink. Any other type ends
        // the share with an IllegalArgumentException.
        final List<RealmRecipePlanner> items = Datastore.Planner.getItemsForDay(todayDateTime);

        final List<RealmRecipePlanner> breakfasts = new ArrayList<>();
        final List<RealmRecipePlanner> lunches = new ArrayList<>();
        final List<RealmRecipePlanner> dinners = new ArrayList<>();
        final List<RealmRecipePlanner> drinks = new ArrayList<>();

        for (RealmRecipePlanner item : items) {
            switch (item.getType()) {
                case 0: {
                    breakfasts.add(item);
                }
                break;

                case 1: {
                    lunches.add(item);
                }
                break;

                case 2: {
                    dinners.add(item);
                }
                break;

                case 3: {
                    drinks.add(item);
                }
                break;

                default: {
                    throw new IllegalArgumentException("Kochplan recipe type must be between 0 and 3");
                }
            }
        }

        //Use the formatter with the default locale unless it already has it
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd. MMMM yyyy");
        final Locale locale = Locale.getDefault();
        // The pattern gives a two-digit day, a dot, the full month name in the device language and
        // a four-digit year.
        final DateTimeFormatter localizedFormatter = formatter.withLocale(locale);

        //Build real string
        String output = getString(R.string.action_planner_share_text) +
                getString(R.string.action_planner_share_text_subject) + " " +
                localizedFormatter.print(todayDateTime) +
                "\n\n";

        //Breakfast
        if (!breakfasts.isEmpty()) {
            // Sections come in the fixed order breakfast, lunch, dinner, drink, labelled by
            // indexes 0 to 3 of array_recipe_type, and empty ones are left out; for example a day
            // with one lunch gives the header line, a blank line, the lunch label, one bullet line
            // "• title: url" and a closing blank line.
            output += getResources().getStringArray(R.array.array_recipe_type)[0] + "\n";

            for (RealmRecipePlanner item : breakfasts) {
                output += "• " + item.getRecipe().getTitle() + ": " + item.getRecipe().getUrl() + "\n";
            }
            output += "\n";
        }

        //Lunch
        if (!lunches.isEmpty()) {
            output += getResources().getStringArray(R.array.array_recipe_type)[1] + "\n";

            for (RealmRecipePlanner item : lunches) {
                output += "• " + item.getRecipe().getTitle() + ": " + item.getRecipe().getUrl() + "\n";
            }
            output += "\n";
        }

        //Dinner
        if (!dinners.isEmpty()) {
            output += getResources().getStringArray(R.array.array_recipe_type)[2] + "\n";

            for (RealmRecipePlanner item : dinners) {
                output += "• " + item.getRecipe().getTitle() + ": " + item.getRecipe().getUrl() + "\n";
            }
            output += "\n";
        }

        //Drink
        if (!drinks.isEmpty()) {
            output += getResources().getStringArray(R.array.array_recipe_type)[3] + "\n";

            for (RealmRecipePlanner item : drinks) {
                output += "• " + item.getRecipe().getTitle() + ": " + item.getRecipe().getUrl() + "\n";
            }
            output += "\n";
        }

        return output;
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        // Repeats the user action request after a network retry, but only while the stored login
        // flag is set.
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_ACTION));
        }
    }


    /**
     * Update the points if a new value arrived fetched from backend
     *
     * @param event the added response event containing the value
     */
    @Subscribe
    public void onUserActionResponseEvent(UserActionResponseEvent event) {
        // A response without data or with the same points as stored leaves the badge untouched.
        if (event.getResponse().getData() != null &&
                event.getResponse().getData().getPoints() != SPManager.loadInteger("ACTION_POINTS", 0)) {
            Utils.ActionPoints.setActionPoints(event.getResponse().getData().getPoints(), mActionPointsTextView, mActionPointsImageView, getActivity(), true);
        }
    }

    /**
     * On logout update view immediately
     *
     * @param event the login / logout event
     */
    @Subscribe
    public void onUserLoginLogoutEvent(UserLoginLogoutEvent event) {
        // Login events are ignored here; only a logout resets the badge to 0 points.
        if (!event.isLoggedIn()) {
            Utils.ActionPoints.setActionPoints(0, mActionPointsTextView, mActionPointsImageView, getActivity(), true);
        }
    }

}
