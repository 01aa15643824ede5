/*
 * Runs the main screen. A navigation drawer swaps fragments into one content container, and the
 * toolbar's home icon morphs between menu, back and close. Optional tab, week-pager, recipe and
 * activity bars sit beside a search box. onCreate binds views, requests version info, builds the
 * icon animators, sets up the week pager, search and header listeners and the drawer adapter, then
 * routes the launching intent. Fragments and the network layer reach it through bus events: layout
 * events switch icon, bars and drawer lock, planner events keep mCurrentPosition and
 * mCurrentDayOffset in step with the pager, and snackbar events offer undo. Network and
 * authentication failures share one indefinite error snackbar guarded by
 * mRetrofitErrorSnackbarVisible and cleared by NetworkRetryEvent.
 */
package at.belsatro.rezepte.ui.main;

import android.animation.ObjectAnimator;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.model.rest.article.Article;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.data.model.rest.user.Profile;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.AuthenticationErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.GetUserProfileResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.NotificationsSubscribeResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.VersionInfoResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.receiver.NetworkChangeReceiver;
import at.belsatro.rezepte.ui.activity.ActivityFragment;
import at.belsatro.rezepte.ui.activity.activities.choice.ChoiceFragment;
import at.belsatro.rezepte.ui.activity.activities.voting.VotingFragment;
import at.belsatro.rezepte.ui.article.ArticleFragment;
import at.belsatro.rezepte.ui.core.BaseActivity;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.core.pageradapter.BidirectionalFragmentStatePagerAdapter;
import at.belsatro.rezepte.ui.events.ActivityActivateBackActivityToolbarLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateBackRecipeToolbarLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateDrawerLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateDrawerTabLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateDrawerWeekViewLayout;
import at.belsatro.rezepte.ui.events.EnableToolbarTitleSearchEvent;
import at.belsatro.rezepte.ui.events.LoyaltyProgramWebViewEvent;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.PlannerDayChangedEvent;
import at.belsatro.rezepte.ui.events.PlannerReinitEvent;
import at.belsatro.rezepte.ui.events.PlannerUpdateMenuEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarAddToShoppingListEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarPlannerDeleteEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarPlannerEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarPlannerMoveEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarShoppingListCleanEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarShoppingListItemRemovedEvent;
import at.belsatro.rezepte.ui.events.UserBackConfirmEvent;
import at.belsatro.rezepte.ui.events.UserLoginLogoutEvent;
import at.belsatro.rezepte.ui.events.WeekViewDayChangedEvent;
import at.belsatro.rezepte.ui.loyaltyprogram.LoyaltyProgramFragment;
import at.belsatro.rezepte.ui.planner.CustomWeekView;
import at.belsatro.rezepte.ui.planner.PlannerFragment;
import at.belsatro.rezepte.ui.planner.WeekviewFragment;
import at.belsatro.rezepte.ui.preferences.PreferenceFragment;
import at.belsatro.rezepte.ui.profile.ProfileFragment;
import at.belsatro.rezepte.ui.profile.login.LoginFragment;
import at.belsatro.rezepte.ui.recipe.RecipeToolbarView;
import at.belsatro.rezepte.ui.recipe.RecipesFragment;
import at.belsatro.rezepte.ui.recipe.add.AddPlannerFragment;
import at.belsatro.rezepte.ui.search.SearchResultsFragment;
import at.belsatro.rezepte.ui.search.searchview.BelsatroSearchBox;
import at.belsatro.rezepte.ui.search.searchview.SearchListener;
import at.belsatro.rezepte.ui.shoppinglist.ShoppinglistFragment;
import at.belsatro.rezepte.ui.theme.ThemesFragment;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.atinternet.tracker.CustomVar;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.patloew.navigationviewfragmentadapters.CloseDrawerNavigationItemSelectedListener;
import com.patloew.navigationviewfragmentadapters.NavigationViewFragmentAdapter;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcels;

public class MainActivity extends BaseActivity implements RecipeToolbarView {
    /**
     * onActivityResult treats a result with this code and RESULT_OK as voice recognition and feeds
     * the matches into the search box.
     */
    public static final int REQUEST_CODE_VOICE_RECOGNITION = 1234;
    /**
     * Static, so it outlives a single instance until onDestroy sets it back to null; the same
     * holds for themeList.
     */
    public static List<Recipe> recipeList = null;
    public static List<Theme> themeList = null;
    /**
     * Passed to the Play Services error dialog; a RESULT_CANCELED answer with this code makes
     * onActivityResult show a toast and finish.
     */
    private final static int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;
    // icon states: 0 menu, 1 back, 2 close
    private static DrawerMenuBackCloseDrawable mDrawerMenuBackCloseDrawable = new DrawerMenuBackCloseDrawable(
            BelsatroApp.getInstance());
    /**
     * Static and built from the application context like the shared home-icon drawable; every icon
     * animator uses it so the drawable's progress changes at a constant rate.
     */
    private static Interpolator mLinearInterpolator = AnimationUtils.loadInterpolator(BelsatroApp.getInstance(),
            android.R.interpolator.linear);
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Expanded only by onActivityActivateBackRecipeToolbarLayout; every other layout event
     * collapses it if visible.
     */
    @BindView(R.id.recipes_toolbar)
    Toolbar mRecipesToolbar;
    /**
     * Expanded only by onActivityActivateBackActivityToolbarLayout and collapsed by the other
     * layout events.
     */
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    /**
     * Expanded only by onActivityActivateDrawerTabLayout; the other layout events collapse it.
     */
    @BindView(R.id.recipes_tabs)
    TabLayout mTabLayout;
    /**
     * Shown only by onActivityActivateDrawerWeekViewLayout; each page is one week, driven by
     * mAdapter and mWeekOnPageChangedListener.
     */
    @BindView(R.id.week_view)
    ViewPager mViewPagerWeekview;
    /**
     * These four views reach the recipe screens through the RecipeToolbarView getters.
     */
    @BindView(R.id.recipe_toolbar_share)
    ImageView mRecipeToolbarShare;
    @BindView(R.id.recipe_toolbar_favorite)
    ImageView mRecipeToolbarFavorite;
    @BindView(R.id.recipe_toolbar_add_calendar)
    ImageView mRecipeToolbarAddCalendar;
    @BindView(R.id.recipe_toolbar_add_list)
    ImageView mRecipeToolbarAddList;
    /**
     * Anchor for the content snackbars with undo; network and authentication error snackbars
     * anchor to mDrawerLayout instead.
     */
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.search_box)
    BelsatroSearchBox mSearchBox;
    /**
     * Its getInitialPosition page stands for the current week; a page's week offset is its
     * position minus that page.
     */
    BidirectionalFragmentStatePagerAdapter mAdapter;
    /**
     * Handed to week views through getOnDayClickedListener and set to null in onDestroy.
     */
    CustomWeekView.OnDayClickedListener mOnDayClickedListener;
    /**
     * Kept in a field so onPlannerDayChangedEvent can detach it while it moves the pager itself.
     */
    ViewPager.OnPageChangeListener mWeekOnPageChangedListener;
    /**
     * Pager page currently shown; saved as "currentPosition" and read back in onCreate.
     */
    int mCurrentPosition;
    /**
     * Filled lazily by reflection in onEnableToolbarTitleSearchEvent and reused afterwards.
     */
    TextView mToolbarTitle = null;
    /**
     * Set from EnableToolbarTitleSearchEvent; while true, back from either the system key or the
     * toolbar pops the whole "search" back-stack chain at once.
     */
    boolean mShowsSearchResults = false;
    /**
     * Found inside the inflated drawer header in onCreate; updateNavigationViewHeader writes name
     * and email into the two text views.
     */
    FrameLayout mNavigationHeaderLayout;
    TextView mNavigationHeaderName;
    TextView mNavigationHeaderEmail;
    /**
     * Weak, so holding it here does not keep the loyalty web view alive; onBackPressed uses it to
     * step back through the page history.
     */
    WeakReference<WebView> mLoyaltyProgramWebViewRef;
    /**
     * Six animators built once in onCreate on the shared drawable's "progress" property; which one
     * starts depends on the icon state the layout handlers read.
     */
    private ObjectAnimator oaDrawerToggleToBack;
    private ObjectAnimator oaDrawerToggleToMenu;
    private ObjectAnimator oaDrawerToggleFromBackToClose;
    private ObjectAnimator oaDrawerToggleFromCloseToBack;
    private ObjectAnimator oaDrawerToggleFromMenuToClose;
    private ObjectAnimator oaDrawerToggleFromCloseToMenu;
    /**
     * Persisted as "USER_LEARNED_DRAWER" so the drawer opens by itself only on the first launch.
     */
    private boolean mUserLearnedDrawer;
    /**
     * At most one error snackbar is tracked; mRetrofitErrorSnackbarVisible stops the network
     * handlers from stacking another while it is up.
     */
    private Snackbar mRetrofitErrorSnackbar;
    private boolean mRetrofitErrorSnackbarVisible = false;
    /**
     * Saves and restores its selected item through the Bundle passed in onCreate and
     * onSaveInstanceState.
     */
    private MyNavViewAdapter mNavViewAdapter;
    /**
     * Offset in days of the selected day from the planner's current day.
     */
    int mCurrentDayOffset = 0;
    /**
     * Set by UserBackConfirmEvent; when true both the system back key and the locked toolbar home
     * button ask for confirmation before leaving.
     */
    private boolean mUserShouldConfirmBack = false;

    /**
     * Stores the drawer lock mode, pager position, day offset, search flag and the drawer
     * adapter's selection; onCreate reads position and offset back, onRestoreInstanceState the
     * lock mode and search flag.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("drawerLockMode", mDrawerLayout.getDrawerLockMode(mNavigationView));
        outState.putInt("currentPosition", mCurrentPosition);
        outState.putInt("currentDayOffset", mCurrentDayOffset);
        outState.putBoolean("showsSearchResults", mShowsSearchResults);
        mNavViewAdapter.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up, and ButterKnife.bind must come after setContentView, once the bound views
        // exist.
        setTheme(R.style.AppTheme_Main);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The answer arrives in onVersionInfoResponseEvent, which may block the app with a dialog
        // and finish it.
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_VERSION_INFO));

        // The header is inflated in code, so its child views are looked up inside the returned
        // view rather than in the activity layout.
        View headerView = mNavigationView.inflateHeaderView(R.layout.content_navigation_view_header);
        mNavigationHeaderLayout = (FrameLayout) headerView.findViewById(R.id.navigation_view_header);
        mNavigationHeaderName = (TextView) headerView.findViewById(R.id.heading_text_view);
        mNavigationHeaderEmail = (TextView) headerView.findViewById(R.id.description_text_view);
        // Decoding the header bitmap can run out of memory. The first failure asks the application
        // to trim memory, runs the garbage collector and tries once more. A second failure trims
        // again and leaves the header without an image instead of crashing.
        try {
            loadHeaderImage(headerView);
        } catch (OutOfMemoryError e) {
            BelsatroApp.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            System.gc();
            try {
                loadHeaderImage(headerView);
            } catch (OutOfMemoryError e1) {
                BelsatroApp.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
                System.gc();
            }
        }

        // The boolean result is not used here; an unrecoverable result finishes the activity, a
        // recoverable one shows the Play Services dialog.
        checkPlayServices();

        // configure drawer/toolbar menu animations
        int mAnimDuration = getResources().getInteger(R.integer.drawer_menu_anim_duration);
        // menu to back
        oaDrawerToggleToBack = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 0.f, 1.f);
        // All six animators drive the same drawable for the same resource duration. Progress
        // values 0, 1 and 2 match the menu, back and close icon states. The menu-to-close pair
        // runs between 0 and -1, so it never passes through the back value 1.
        oaDrawerToggleToBack.setDuration(mAnimDuration);
        oaDrawerToggleToBack.setInterpolator(mLinearInterpolator);
        // back to menu
        oaDrawerToggleToMenu = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 1.f, 0.f);
        oaDrawerToggleToMenu.setDuration(mAnimDuration);
        oaDrawerToggleToMenu.setInterpolator(mLinearInterpolator);
        // back to close
        oaDrawerToggleFromBackToClose = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 1.f, 2.f);
        oaDrawerToggleFromBackToClose.setDuration(mAnimDuration);
        oaDrawerToggleFromBackToClose.setInterpolator(mLinearInterpolator);
        // close to back
        oaDrawerToggleFromCloseToBack = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 2.f, 1.f);
        oaDrawerToggleFromCloseToBack.setDuration(mAnimDuration);
        oaDrawerToggleFromCloseToBack.setInterpolator(mLinearInterpolator);
        // menu to close
        oaDrawerToggleFromMenuToClose = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 0.f, -1.f);
        oaDrawerToggleFromMenuToClose.setDuration(mAnimDuration);
        oaDrawerToggleFromMenuToClose.setInterpolator(mLinearInterpolator);
        // close to menu
        oaDrawerToggleFromCloseToMenu = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", -1.f, 0.f);
        oaDrawerToggleFromCloseToMenu.setDuration(mAnimDuration);
        oaDrawerToggleFromCloseToMenu.setInterpolator(mLinearInterpolator);

        // configure the toolbar
        setSupportActionBar(mToolbar);
        // Enabling home-as-up makes the toolbar show an indicator, replaced below by the shared
        // morphing drawable; taps on it arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar();
        getSupportActionBar().setHomeAsUpIndicator(mDrawerMenuBackCloseDrawable);
        // The flag is saved as soon as the drawer has been opened once, so later launches start
        // with it closed.
        mUserLearnedDrawer = SPManager.loadBoolean("USER_LEARNED_DRAWER");
        if (!mUserLearnedDrawer) {
            mDrawerLayout.openDrawer(mNavigationView);

            mUserLearnedDrawer = true;
            SPManager.saveBoolean("USER_LEARNED_DRAWER", true);
        }

        // this is a trick to provide fake unlimited scrolling:
        // a year has at most 53 weeks, the page count is doubled to allow scrolling in both directions
        mAdapter = new BidirectionalFragmentStatePagerAdapter(
                getResources().getInteger(R.integer.max_weekview_pages) * 53 << 1, getSupportFragmentManager()) {
            // getItem turns a page position into a week offset from the initial page: with initial
            // page P, position P+2 creates the fragment for two weeks ahead and P-1 the one for
            // last week.
            @Override
            public Fragment getItem(int position) {
                return WeekviewFragment.newInstance(position - getInitialPosition());
            }
        };

        // The page count is max_weekview_pages * 53 shifted left by one, and since * binds tighter
        // than << the product is simply doubled. A resource value of 10 gives 1060 pages, leaving
        // room to scroll both ways from the initial page.
        mCurrentPosition = mAdapter.getInitialPosition();

        mOnDayClickedListener = new CustomWeekView.OnDayClickedListener() {
            @Override
            public void onDayClicked(int dayOffset, int dayOfWeek) {
                // Shifts the selected-day offset by the tapped day's distance from the selected
                // one. It then posts the same two events as a page change.
                mCurrentDayOffset += dayOffset;
                // For example, an offset of 3 and a tap reported as -2 leaves 1, the offset sent
                // with WeekViewDayChangedEvent.
                bus.post(new WeekViewDayChangedEvent(mCurrentDayOffset));
                bus.post(new PlannerUpdateMenuEvent());
            }
        };

        // Only onPageSelected acts; the scroll callbacks are required by the interface and left
        // empty.
        mWeekOnPageChangedListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Each page is one week, so the offset moves seven days per page: at offset 3 on page
            // P, selecting P+2 gives 3 + 2 * 7 = 17, the same weekday two weeks later.
            @Override
            public void onPageSelected(int position) {
                // update our absolute position counter by the difference between the pages
                mCurrentDayOffset += (position - mCurrentPosition) * 7;
                // The delta above needs the old position, so mCurrentPosition is updated only
                // afterwards; the new page then gets the offset before subscribers hear of the
                // change.
                mCurrentPosition = position;

                ((WeekviewFragment) mAdapter.instantiateItem(mViewPagerWeekview, position))
                        .setDayOffset(mCurrentDayOffset);

                bus.post(new WeekViewDayChangedEvent(mCurrentDayOffset));
                bus.post(new PlannerUpdateMenuEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // The adapter must be attached before setCurrentItem can select a page.
        mViewPagerWeekview.setAdapter(mAdapter);

        // initialize the currentPositions in case we restore the instance
        mCurrentPosition = mAdapter.getInitialPosition();
        // Position and offset are restored here rather than in onRestoreInstanceState because the
        // pager needs them before its first page is selected.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("currentPosition", mAdapter.getInitialPosition());
            mCurrentDayOffset = savedInstanceState.getInt("currentDayOffset", 0);
        }
        mViewPagerWeekview.setCurrentItem(mCurrentPosition, false);
        // Added only after the jump, so restoring the saved page posts no day-changed events.
        mViewPagerWeekview.addOnPageChangeListener(mWeekOnPageChangedListener);

        mSearchBox.setSearchListener(new SearchListener() {
            @Override
            public void onSearch(String searchTerm) {
                // The first search adds a back-stack entry named "search", and later searches from
                // the results add unnamed entries, so popping "search" inclusively removes the
                // whole chain of results. A commit after the state has been saved throws
                // IllegalStateException, which is swallowed, so such a search does nothing.
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_drawer_replacement, SearchResultsFragment.newInstance(searchTerm));

                    if (!mShowsSearchResults) {
                        transaction.addToBackStack("search");
                    } else {
                        transaction.addToBackStack(null);
                    }
                    transaction.commit();
                    // Runs the commit at once so the fragment and back stack are in place when the
                    // listener returns.
                    getSupportFragmentManager().executePendingTransactions();
                } catch (IllegalStateException e) {

                }
            }
        });

        // A logged-in user, per the "OAUTH_LOGGED_IN" preference, gets the profile screen and
        // anyone else the login screen. Both slide up over the content and go on the back stack,
        // so back returns to the previous screen.
        mNavigationHeaderLayout.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(View v) {
                BaseFragment fragment;
                if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                    fragment = ProfileFragment.newInstance();
                } else {
                    fragment = LoginFragment.newInstance();
                }

                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_exit, R.anim.slide_enter, R.anim.slide_out_down)
                        .replace(R.id.content_drawer_replacement, fragment)
                        .addToBackStack(null).commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        });

        // Fills content_drawer_replacement from the drawer menu, starting with action_recipes;
        // passing savedInstanceState lets it restore the selected item after recreation.
        mNavViewAdapter = new MyNavViewAdapter(getSupportFragmentManager(), R.id.content_drawer_replacement,
                R.id.action_recipes, savedInstanceState);
        mNavViewAdapter.attachTo(mNavigationView);
        mNavViewAdapter.setCustomAnimations(R.anim.slide_enter, 0);
        mNavViewAdapter
                .setBackStackCustomAnimations(R.anim.pop_enter, R.anim.pop_exit, R.anim.slide_enter, R.anim.slide_exit);
        // Closes the drawer whenever an item is chosen.
        mNavViewAdapter.setNavigationItemSelectedListener(new CloseDrawerNavigationItemSelectedListener(mDrawerLayout));

        // Routed last, once the fragment manager, container and drawer adapter are set up, since
        // most routes replace the content fragment.
        handleBelsatroIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A running instance receives later launches here and routes them the same way as
        // onCreate.
        super.onNewIntent(intent);
        handleBelsatroIntent(intent);
    }

    /**
     * A data URI is checked first, then the extras in a fixed order, and only the first match is
     * handled: an intent carrying both "recipe" and "theme" opens only the recipe. An intent with
     * none of them changes nothing.
     */
    private void handleBelsatroIntent(Intent intent) {
        // handle deep linking into the app
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            if (uri.getScheme().equals("belsatro")
                    && uri.getQueryParameterNames().contains("action")) {
                // Only the "belsatro" scheme with an "action" parameter is handled. Unknown
                // actions fall through the switch without effect.
                switch (uri.getQueryParameter("action")) {
                    case "registration_email_confirmed":
                        // Opens the login screen after an email confirmation link only when nobody
                        // is logged in; otherwise the link has no effect.
                        if (!SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                            getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_exit, R.anim.slide_enter, R.anim.slide_out_down)
                                    .replace(R.id.content_drawer_replacement, LoginFragment.newInstance())
                                    .addToBackStack(null).commit();
                            getSupportFragmentManager().executePendingTransactions();
                        }
                        break;
                }
            }
        } else if (intent.hasExtra("recipe")) {
            // The model objects travel wrapped by Parceler and are unwrapped here before being
            // handed to their screens.
            Recipe recipe = Parcels.unwrap(intent.getParcelableExtra("recipe"));
            if (intent.hasExtra("add_to_planner") && intent.getBooleanExtra("add_to_planner",
                    false)) {
                new StringBuilder("Received intent with recipe \"").append(recipe.getTitle()).append("\" and id ")
                        .append(recipe.getRecipeId()).append(" and add_to_planner extra");
                // Cancels the notification posted under the recipe's id before opening the
                // add-to-planner screen.
                NotificationManagerCompat.from(this).cancel(recipe.getRecipeId());
                goToFragment(AddPlannerFragment.newInstance(recipe));
            } else {
                new StringBuilder("Received intent with recipe \"").append(recipe.getTitle()).append("\" and id ")
                        .append(recipe.getRecipeId());
                // Wrapped in a one-element list and opened at index 0 for RecipesFragment's
                // list-based variant.
                ArrayList<Recipe> recipes = new ArrayList<>(1);
                recipes.add(recipe);
                goToFragment(RecipesFragment.newInstance(R.string.toolbar_title_recipe, recipes, 0));
            }
        } else if (intent.hasExtra("recipe_id")) {
            // The id variants pass lists of ids instead of objects; hasExtra ensures the key is
            // present, so the default 0 is used only if the value is not an int.
            int recipeId = intent.getIntExtra("recipe_id", 0);
            ArrayList<Integer> recipeIds = new ArrayList<>(1);
            recipeIds.add(recipeId);
            goToFragment(RecipesFragment.newInstance(R.string.toolbar_title_recipe, 0, recipeIds));
        } else if (intent.hasExtra("theme")) {
            // Same pattern as recipes: one theme, a list of one, index 0.
            Theme theme = Parcels.unwrap(intent.getParcelableExtra("theme"));
            new StringBuilder("Received intent with theme \"").append(theme.getTitle()).append("\" and id ")
                    .append(theme.getId());
            ArrayList<Theme> themes = new ArrayList<>(1);
            themes.add(theme);
            goToFragment(ThemesFragment.newInstance(themes, 0));
        } else if (intent.hasExtra("theme_id")) {
            int themeId = intent.getIntExtra("theme_id", 0);
            ArrayList<Integer> themeIds = new ArrayList<>();
            themeIds.add(themeId);
            goToFragment(ThemesFragment.newInstance(0, themeIds));
        } else if (intent.hasExtra("article")) {
            // Articles open directly, from either the object or its id.
            Article article = Parcels.unwrap(intent.getParcelableExtra("article"));
            new StringBuilder("Received intent with article \"").append(article.getTitle()).append("\" and id ")
                    .append(article.getId());
            goToFragment(ArticleFragment.newInstance(article));
        } else if (intent.hasExtra("article_id")) {
            int articleId = intent.getIntExtra("article_id", 0);
            goToFragment(ArticleFragment.newInstance(articleId));
        } else if (intent.hasExtra("choice")) {
            // Both "choice" and "voting" carry an ActivityItem and differ only in the screen that
            // shows it.
            ActivityItem choice = Parcels.unwrap(intent.getParcelableExtra("choice"));
            goToFragment(ChoiceFragment.newInstance(choice));
        } else if (intent.hasExtra("voting")) {
            ActivityItem voting = Parcels.unwrap(intent.getParcelableExtra("voting"));
            goToFragment(VotingFragment.newInstance(voting));
        } else if (intent.hasExtra("activity")) {
            // Acts only while the drawer is unlocked, i.e. while a top-level layout is showing;
            // performIdentifierAction runs the menu item as a tap would and setChecked highlights
            // it.
            if (mDrawerLayout.getDrawerLockMode(mNavigationView) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                mNavigationView.getMenu().performIdentifierAction(R.id.action_activity, 0);
                mNavigationView.getMenu().findItem(R.id.action_activity).setChecked(true);
            }
        }
    }

    /**
     * For a logged-in user, each start reports an "app_open" action, fills the header from the
     * stored profile and requests a fresh one, whose response refreshes the header again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            // send a POST user action "app open"
            RequestParams requestParams = new RequestParams();
            requestParams.put("user_action", "app_open");
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, requestParams));
            // update the navigation header
            updateNavigationViewHeader();
            // request the user profile
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
        }
    }

    /**
     * Turns off the network receiver that onRetroFitErrorEvent turns on after a failure without
     * response.
     */
    @Override
    public void onStop() {
        super.onStop();
        NetworkChangeReceiver.setEnabled(false);
    }

    /**
     * The app-event logger's activateApp here is paired with deactivateApp in onPause; Play
     * Services are checked again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);

        checkPlayServices();

        // set the app custom variable on the tracker
        // The tracker makes its custom variables on the first call and reuses them later.
        tracker.CustomVars().add(1, "Android", CustomVar.CustomVarType.App);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Runs after onStart; the lock mode defaults to unlocked and the search flag to false when
     * absent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mDrawerLayout.setDrawerLockMode(savedInstanceState.getInt("drawerLockMode", DrawerLayout.LOCK_MODE_UNLOCKED));
            mShowsSearchResults = savedInstanceState.getBoolean("showsSearchResults", false);
        }
    }

    /**
     * Detaching the adapter and listeners before super.onDestroy drops the pager's references to
     * this instance; the static lists are cleared so they do not outlive it.
     */
    @Override
    protected void onDestroy() {
        mViewPagerWeekview.setAdapter(null);
        mViewPagerWeekview.clearOnPageChangeListeners();
        mOnDayClickedListener = null;
        recipeList = null;
        themeList = null;
        super.onDestroy();
    }

    /**
     * Voice matches go to the search box only with RESULT_OK, and a cancelled Play Services
     * recovery ends the activity with a toast; super is called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_VOICE_RECOGNITION && resultCode == RESULT_OK) {
            ArrayList<String> matches = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Set recognized text to SearchBox
            mSearchBox.populateEditText(matches);
        }

        if (requestCode == REQUEST_CODE_RECOVER_PLAY_SERVICES && resultCode == RESULT_CANCELED) {
            Toast.makeText(this, getString(R.string.play_services_break), Toast.LENGTH_SHORT).show();
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back is handled in order, and only the first matching step runs. An open search box closes,
     * a loyalty web view with history goes back one page, and shown search results are popped as a
     * whole chain. A pending confirmation asks first; otherwise default handling applies.
     */
    @Override
    public void onBackPressed() {
        WebView webView = Utils.getWeakRef(mLoyaltyProgramWebViewRef);

        if (mSearchBox.isSearchOpen()) {
            mSearchBox.toggleSearch();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (mShowsSearchResults) {
            getSupportFragmentManager().popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (mUserShouldConfirmBack) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

            dialogBuilder.setMessage(getString(R.string.alert_dialog_leave));

            dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the superclass directly so this override's checks, and its dialog, are
                    // skipped.
                    MainActivity.super.onBackPressed();
                }
            });
            dialogBuilder.setNegativeButton(getString(R.string.no), null);

            dialogBuilder.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four for ARGB_8888, halving the bitmap's memory,
     * and dithering softens the banding that fewer colours cause. An OutOfMemoryError propagates
     * to the retry in onCreate.
     */
    private void loadHeaderImage(View headerView) throws OutOfMemoryError {
        ImageView headerImageView = (ImageView) headerView.findViewById(R.id.navigation_view_header_image);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        headerImageView.setImageDrawable(new BitmapDrawable(BelsatroApp.getRes(),
                BitmapFactory.decodeResource(getResources(), R.drawable.side_nav_bar, options)));
    }

    public BelsatroSearchBox getSearchBox() {
        return mSearchBox;
    }

    /**
     * Each RecipeToolbarView getter returns the bound view as is; they are valid only after
     * onCreate has bound the views.
     */
    @Override
    public ImageView getRecipeToolbarShare() {
        return mRecipeToolbarShare;
    }

    @Override
    public ImageView getRecipeToolbarFavorite() {
        return mRecipeToolbarFavorite;
    }

    @Override
    public ImageView getRecipeToolbarAddCalendar() {
        return mRecipeToolbarAddCalendar;
    }

    @Override
    public ImageView getRecipeToolbarAddList() {
        return mRecipeToolbarAddList;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Both failure branches return false, and a recoverable error's dialog reports back
        // through onActivityResult with REQUEST_CODE_RECOVER_PLAY_SERVICES.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        REQUEST_CODE_RECOVER_PLAY_SERVICES).show();
            } else {
                Toast.makeText(this, getString(R.string.play_services_unsupported), Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a comparable week key from Joda's ISO weekyear: week 3 of weekyear Y becomes Y * 100
     * + 3. Since weeks never exceed 53, the two-digit part cannot spill into the year. Days around
     * New Year are keyed by the weekyear their week belongs to.
     */
    private static int getYearWeek(DateTime dateTime) {
        return dateTime.getWeekyear() * 100 + dateTime.getWeekOfWeekyear();
    }

    public CustomWeekView.OnDayClickedListener getOnDayClickedListener() {
        return mOnDayClickedListener;
    }

    /**
     * Logged in with a stored profile, it shows first name and surname when both are non-empty,
     * else the username, plus the email. Logged in without a stored profile leaves the header
     * unchanged, and logged out shows the visitor strings.
     */
    private void updateNavigationViewHeader() {
        // update our side nav
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            Profile profile = Datastore.User.getProfile();
            if (profile != null) {
                if (profile.getUserFirstname() != null && !profile.getUserFirstname().isEmpty()
                        && profile.getUserSurname() != null && !profile.getUserSurname().isEmpty()) {
                    mNavigationHeaderName.setText(profile.getUserFirstname() + " " + profile.getUserSurname());
                } else {
                    mNavigationHeaderName.setText(profile.getUsername());
                }
                mNavigationHeaderEmail.setText(profile.getEmail());
            }
        } else {
            mNavigationHeaderName.setText(getString(R.string.label_lang_nav_drawer_visitor));
            mNavigationHeaderEmail.setText(getString(R.string.label_lang_nav_drawer_visitor_mail));
        }
    }

    /**
     * The home icon opens the drawer while it is unlocked. While locked, in back or close layouts,
     * it navigates back, asking first if mUserShouldConfirmBack is set; super is called for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.getDrawerLockMode(mNavigationView) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                if (!mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mDrawerLayout.openDrawer(mNavigationView);
                }
            } else {
                if (mUserShouldConfirmBack) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                    dialogBuilder.setMessage(getString(R.string.alert_dialog_leave));

                    dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onToolbarBackPressed();
                        }
                    });
                    dialogBuilder.setNegativeButton(getString(R.string.no), null);

                    dialogBuilder.show();
                } else {
                    onToolbarBackPressed();
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pops the whole "search" chain while results are shown, otherwise one back-stack entry.
     */
    private void onToolbarBackPressed() {
        if (mShowsSearchResults) {
            getSupportFragmentManager().popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Checks three cases in order. An unsupported SDK shows a dialog that finishes the activity
     * when dismissed. An error forces an update, opening the store listing for this package before
     * the dismissal finishes the activity. A warning offers the update but can be declined.
     * Neither of the first two dialogs can be cancelled, so the app cannot be used past them.
     */
    @Subscribe
    public void onVersionInfoResponseEvent(VersionInfoResponseEvent event) {
        // if we received an version info error -> handle it!
        if (!event.getVersionInfo().isSdkSupported()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.alert_dialog_update_header);
            dialogBuilder.setMessage(R.string.alert_dialog_too_old);
            dialogBuilder.setPositiveButton(R.string.ok, null);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialogBuilder.show();
        } else if (event.getVersionInfo().isError()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.alert_dialog_update_header);
            dialogBuilder.setMessage(R.string.alert_dialog_update);
            dialogBuilder.setPositiveButton(R.string.do_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button also dismisses the dialog, so the store opens and this activity
                    // finishes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
            });
            dialogBuilder.setCancelable(false);
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialogBuilder.show();
        } else if (event.getVersionInfo().isWarn()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.alert_dialog_update_header);
            dialogBuilder.setMessage(R.string.alert_dialog_update_warning);
            dialogBuilder.setPositiveButton(R.string.do_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
            });
            dialogBuilder.setNegativeButton(R.string.dialog_old_version_action_cancel, null);
            dialogBuilder.show();
        }
    }

    /**
     * Plain message snackbar without an action.
     */
    @Subscribe
    public void onShowSnackbarEvent(final ShowSnackbarEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .show();
    }

    /**
     * Undo deletes the shopping entries the event reports as just added.
     */
    @Subscribe
    public void onShowSnackbarAddToShoppingListEvent(final ShowSnackbarAddToShoppingListEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Datastore.Shoppinglist.deleteShoppingEntries(event.getShoppingEntryList());
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccentActivity))
                .show();
    }

    /**
     * Undo adds the deleted planner entry back and posts reinit and menu-update events. The
     * dismiss callback runs on every dismissal, Undo included, so the unused-recipe clean-up
     * always follows, after any re-add.
     */
    @Subscribe
    public void onShowSnackbarPlannerDeleteEvent(final ShowSnackbarPlannerDeleteEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Datastore.Planner.add(event.getRealmRecipePlanner());
                        bus.post(new PlannerReinitEvent());
                        bus.post(new PlannerUpdateMenuEvent());
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccentActivity))
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int dismissEvent) {
                        Datastore.Recipes.deleteIfUnused(event.getRecipeId());
                    }
                })
                .show();
    }

    /**
     * Undo removes the planner entry that was just added and refreshes planner and menu.
     */
    @Subscribe
    public void onShowSnackbarPlannerEvent(final ShowSnackbarPlannerEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Datastore.Planner.remove(event.getRealmRecipePlanner());
                        bus.post(new PlannerReinitEvent());
                        bus.post(new PlannerUpdateMenuEvent());
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccentActivity))
                .show();
    }

    /**
     * Undo moves the entry back to the old date and type carried by the event.
     */
    @Subscribe
    public void onShowSnackbarPlannerMoveEvent(final ShowSnackbarPlannerMoveEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Datastore.Planner.moveInPlanner(event.getRealmRecipePlanner(), event.getOldDate(),
                                event.getOldType());
                        bus.post(new PlannerReinitEvent());
                        bus.post(new PlannerUpdateMenuEvent());
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccentActivity))
                .show();
    }

    /**
     * Undo stores the removed entries again, appends the returned entries to the done list and
     * tells the adapter where they start: with 4 open entries and a done list now holding 3, that
     * is notifyItemRangeInserted(5, 3).
     */
    @Subscribe
    public void onShowSnackbarShoppingListCleanEvent(final ShowSnackbarShoppingListCleanEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        event.getShoppingEntryListDone().addAll(Datastore.Shoppinglist.addAll(event
                                .getShoppingEntryListRemoved()));
                        event.getAdapter().notifyItemRangeInserted(event.getShoppingEntryList().size() + 1,
                                event.getShoppingEntryListDone().size());
                        event.getFragment().updateMenuState();
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccentActivity))
                .show();
    }

    /**
     * The restored entry goes back into the done or open list at its old index, chosen by its done
     * flag. Its adapter position counts one extra slot before each list: with 4 open entries and
     * index 2, a done entry lands at 4 + 1 + 2 = 7 and an open one at 1 + 2 = 3.
     */
    @Subscribe
    public void onShowSnackbarShoppingListItemRemovedEvent(final ShowSnackbarShoppingListItemRemovedEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (event.getShoppingEntryRemoved().isDone()) {
                            event.getShoppingEntryListDone().add(event.getShoppingEntryRemovedPosition(), Datastore
                                    .Shoppinglist.add(event.getShoppingEntryRemoved()));
                        } else {
                            event.getShoppingEntryList().add(event.getShoppingEntryRemovedPosition(), Datastore
                                    .Shoppinglist.add(event.getShoppingEntryRemoved()));
                        }
                        event.getAdapter().notifyItemInserted(event.getShoppingEntryRemoved().isDone() ? event
                                .getShoppingEntryList().size() + 1 + event.getShoppingEntryRemovedPosition() : 0 + 1 +
                                event.getShoppingEntryRemovedPosition());
                        event.getFragment().updateMenuState();
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccentActivity))
                .show();
    }

    /**
     * Stores the token from the subscribe response under "GCM_TOKEN".
     */
    @Subscribe
    public void onNotificationsSubscribeResponseEvent(NotificationsSubscribeResponseEvent event) {
        // finally save our token
        SPManager.saveString("GCM_TOKEN", event.getToken());
    }

    /**
     * Shown for failed non-paging requests only while no error snackbar is up. It stays until its
     * retry button or a NetworkRetryEvent closes it.
     */
    @Subscribe
    public void onRequestUnsuccessfulEvent(RequestUnsuccessfulEvent event) {
        // no error snackbar for paging requests or while one is already shown
        if (!event.isPagingRequest() && !mRetrofitErrorSnackbarVisible) {
            mRetrofitErrorSnackbarVisible = true;
            mRetrofitErrorSnackbar = Snackbar.make(mDrawerLayout, getString(R.string.network_error_long), Snackbar
                    .LENGTH_INDEFINITE)
                    .setAction(R.string.network_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRetrofitErrorSnackbarVisible = false;
                            mRetrofitErrorSnackbar = null;
                            // Retries only the social request type; the belsatro type is passed as
                            // null.
                            bus.post(new NetworkRetryEvent(null, event.getSocialLoadDataEnum()));
                        }
                    })
                    .setActionTextColor(getResources().getColor(R.color.colorAccentActivity));
            mRetrofitErrorSnackbar.show();
        }
    }

    /**
     * A failure without response enables the network receiver, which onStop and
     * onNetworkRetryEvent turn off. Because the last clause requires no response, the first clause
     * is then always true. So the snackbar appears exactly for errors without response while none
     * is showing, and its retry carries both request types.
     */
    @Subscribe
    public void onRetroFitErrorEvent(RetrofitErrorEvent event) {
        // without any response, enable the NetworkChangeReceiver
        if (!event.hasResponse()) {
            NetworkChangeReceiver.setEnabled(true);
        }
        if ((!event.hasResponse() || !Utils.RegEx.PAGE_REQUEST_PATTERN.matcher(event.getRequestUrl()).find())
                && !mRetrofitErrorSnackbarVisible && !event.hasResponse()) {
            mRetrofitErrorSnackbarVisible = true;
            mRetrofitErrorSnackbar = Snackbar.make(mDrawerLayout, getString(R.string.network_error_long), Snackbar
                    .LENGTH_INDEFINITE)
                    .setAction(R.string.network_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRetrofitErrorSnackbarVisible = false;
                            mRetrofitErrorSnackbar = null;
                            bus.post(new NetworkRetryEvent(event.getBelsatroLoadDataEnum(), event
                                    .getSocialLoadDataEnum()));
                        }
                    })
                    .setActionTextColor(getResources().getColor(R.color.colorAccentActivity));
            mRetrofitErrorSnackbar.show();
        }
    }

    /**
     * Retry buttons clear the snackbar fields before posting, and the action click closes that
     * snackbar itself. So the dismiss branch only runs for a retry event arriving while the
     * snackbar is still shown.
     */
    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        // disable the network change receiver
        NetworkChangeReceiver.setEnabled(false);

        // dismiss the error snackbar
        if (mRetrofitErrorSnackbar != null) {
            mRetrofitErrorSnackbar.dismiss();
            mRetrofitErrorSnackbar = null;
            mRetrofitErrorSnackbarVisible = false;
        }
    }

    /**
     * Keeps the pager on the week holding the new day. Say the planner's now is a Friday on the
     * initial page and the offset becomes 3, the Monday after. The year-week keys differ by one,
     * so the loop moves one page forward before the offset is stored.
     */
    @Subscribe
    public void onPlannerDayChangedEvent(final PlannerDayChangedEvent event) {
        // A page's date is the planner's now shifted by whole weeks, so its year-week key is
        // exactly that page's week.
        DateTime currentDate = PlannerFragment.getPlannerNow().plusWeeks(mCurrentPosition - mAdapter.getInitialPosition());
        DateTime newDate = PlannerFragment.getPlannerNow().plusDays(event.getOffset());

        int currentYearWeek = getYearWeek(currentDate);
        int newYearWeek = getYearWeek(newDate);

        // only move the pager if our year week changed
        if (newYearWeek != currentYearWeek) {
            // the direction in which the weeks change
            int direction = mCurrentDayOffset < event.getOffset() ? 1 : -1;

            // don't get notified while changing the position ourselves
            mViewPagerWeekview.removeOnPageChangeListener(mWeekOnPageChangedListener);
            // the while loop is only necessary because we could have more than one week distance between the diverging
            // times
            while (currentYearWeek != newYearWeek) {
                // adjust our position based on the offset  (+1; -1)
                mCurrentPosition += direction;
                // the previous year week becomes the current one, adjust it
                currentDate = currentDate.plusWeeks(direction);
                // Keys are recomputed after every step, so the loop also ends correctly across a
                // weekyear boundary, where keys jump from Y * 100 + 52 or 53 to (Y + 1) * 100 + 1.
                currentYearWeek = getYearWeek(currentDate);
            }
            // animate the pager to the new position
            mViewPagerWeekview.setCurrentItem(mCurrentPosition, true);
            // re-add our page change listener to get notified in case the day was changed manually
            mViewPagerWeekview.addOnPageChangeListener(mWeekOnPageChangedListener);
        }

        // set the new offset
        mCurrentDayOffset = event.getOffset();
        // set the new day offset for our fragment to make the new day be selected/marked
        ((WeekviewFragment) mAdapter.instantiateItem(mViewPagerWeekview, mCurrentPosition))
                .setDayOffset(mCurrentDayOffset);
    }

    /**
     * Login requests the profile and lets its response fill the header; logout resets the header
     * to visitor text and clears the tracker's visitor identity.
     */
    @Subscribe
    public void onUserLoginLogoutEvent(UserLoginLogoutEvent event) {
        if (event.isLoggedIn()) {
            // request the user profile
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_USER_PROFILE));
        } else {
            // update the nav view header
            updateNavigationViewHeader();
            tracker.IdentifiedVisitor().unset();
        }
    }

    /**
     * Responses without data are ignored. The profile is stored first, so
     * updateNavigationViewHeader reads the new values. The tracker identity prefers the email
     * hash, then the id hash, and is cleared when both are empty.
     */
    @Subscribe
    public void onGetUserProfileResponseEvent(GetUserProfileResponseEvent event) {
        // only handle responses that contain profile data
        if (event.getResponse().getData() != null) {
            Profile profile = event.getResponse().getData();
            Datastore.User.setOrUpdateProfile(profile);

            // send the user id hash or email hash to the tracker
            if (!TextUtils.isEmpty(profile.getEmailHash())) {
                tracker.IdentifiedVisitor().set(profile.getEmailHash());
            } else if (!TextUtils.isEmpty(profile.getIdHash())) {
                tracker.IdentifiedVisitor().set(profile.getIdHash());
            } else {
                tracker.IdentifiedVisitor().unset();
            }

            updateNavigationViewHeader();
        }
    }

    /**
     * Unlike the network handlers, it skips the mRetrofitErrorSnackbarVisible check and takes over
     * the tracked snackbar field; retry asks for the authentication request again.
     */
    @Subscribe
    public void onAuthenticationErrorEvent(AuthenticationErrorEvent event) {
        mRetrofitErrorSnackbarVisible = true;
        mRetrofitErrorSnackbar = Snackbar.make(mDrawerLayout, getString(R.string.authentication_error), Snackbar
                .LENGTH_INDEFINITE)
                .setAction(R.string.network_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRetrofitErrorSnackbarVisible = false;
                        mRetrofitErrorSnackbar = null;
                        bus.post(new NetworkRetryEvent(BelsatroLoadDataEnum.POST_AUTHENTICATE, null));
                    }
                }).setActionTextColor(getResources().getColor(R.color.colorAccentActivity));
        mRetrofitErrorSnackbar.show();
    }

    @Subscribe
    public void onUserBackConfirmEvent(UserBackConfirmEvent event) {
        mUserShouldConfirmBack = event.isShouldConfirm();
    }

    @Subscribe
    public void onSetToolbarTitleEvent(SetToolbarTitleEvent event) {
        getSupportActionBar().setTitle(event.getTitle());
    }

    /**
     * Toolbar has no public getter for its title view, so the private "mTitleTextView" field is
     * read by reflection and cached on success. A failure is logged to Crashlytics and tried again
     * on the next event. The search flag is updated even if the view cannot be found.
     */
    @Subscribe
    public void onEnableToolbarTitleSearchEvent(EnableToolbarTitleSearchEvent event) {
        mShowsSearchResults = event.isEnable();

        if (mToolbarTitle == null) {
            try {
                Field titleField = Toolbar.class.getDeclaredField("mTitleTextView");
                titleField.setAccessible(true);
                mToolbarTitle = (TextView) titleField.get(mToolbar);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        if (mToolbarTitle != null) {
            if (event.isEnable()) {
                // While enabled, tapping the title opens the search box from it unless it is
                // already open.
                mToolbarTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mSearchBox.isSearchOpen()) {
                            mSearchBox.revealFromView(mToolbarTitle, MainActivity.this);
                        }
                    }
                });
            } else {
                mToolbarTitle.setOnClickListener(null);
            }
        }
    }

    @Subscribe
    public void onLoyaltyProgramWebViewEvent(LoyaltyProgramWebViewEvent event) {
        // Only a weak reference is kept, so a destroyed web view can be collected.
        mLoyaltyProgramWebViewRef = new WeakReference<>(event.getWebView());
    }

    /**
     * Handles the drawer menu-back toggle for the toolbar.
     */
    @Subscribe
    public void onActivityActivateDrawerTabLayout(ActivityActivateDrawerTabLayout event) {
        // All seven layout handlers follow one pattern. Each starts the animator from the current
        // icon state to its target, none if already there, and records the new state. It then
        // collapses the bars this layout hides, expands the one it needs and sets the drawer lock.
        // Menu layouts unlock the drawer; back and close layouts lock it closed, which turns the
        // home icon into back navigation.
        if (mDrawerMenuBackCloseDrawable.getIconState() == 1) {
            oaDrawerToggleToMenu.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            oaDrawerToggleFromCloseToMenu.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(0);

        // Expanded to tabs_height only when hidden, so a repeated event does not animate it again.
        if (mTabLayout.getVisibility() != View.VISIBLE) {
            Utils.Anim.expand(mTabLayout, (int) getResources().getDimension(R.dimen.tabs_height));
        }
        if (mViewPagerWeekview.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mViewPagerWeekview);
        }
        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mRecipesToolbar);
        }
        if (mActivityToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mActivityToolbar);
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Menu icon with no extra bar: every bar is collapsed.
     */
    @Subscribe
    public void onActivityActivateDrawerLayout(ActivityActivateDrawerLayout event) {
        if (mDrawerMenuBackCloseDrawable.getIconState() == 1) {
            oaDrawerToggleToMenu.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            oaDrawerToggleFromCloseToMenu.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(0);

        if (mTabLayout.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mTabLayout);
        }
        if (mViewPagerWeekview.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mViewPagerWeekview);
        }
        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mRecipesToolbar);
        }
        if (mActivityToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mActivityToolbar);
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Menu icon with the week pager at weekview_height.
     */
    @Subscribe
    public void onActivityActivateDrawerWeekViewLayout(ActivityActivateDrawerWeekViewLayout event) {
        if (mDrawerMenuBackCloseDrawable.getIconState() == 1) {
            oaDrawerToggleToMenu.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            oaDrawerToggleFromCloseToMenu.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(0);

        if (mTabLayout.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mTabLayout);
        }

        // Expanded without a visibility check, unlike the tab bar.
        Utils.Anim.expand(mViewPagerWeekview, (int) getResources().getDimension(R.dimen.weekview_height));

        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mRecipesToolbar);
        }
        if (mActivityToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mActivityToolbar);
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Back icon with no extra bar; state 1 starts no animation.
     */
    @Subscribe
    public void onActivityActivateBackLayout(ActivityActivateBackLayout event) {
        if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            oaDrawerToggleFromCloseToBack.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 0) {
            oaDrawerToggleToBack.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(1);

        if (mTabLayout.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mTabLayout);
        }
        if (mViewPagerWeekview.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mViewPagerWeekview);
        }
        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mRecipesToolbar);
        }
        if (mActivityToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mActivityToolbar);
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Back icon plus the recipe toolbar at toolbar_height.
     */
    @Subscribe
    public void onActivityActivateBackRecipeToolbarLayout(ActivityActivateBackRecipeToolbarLayout event) {
        if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            oaDrawerToggleFromCloseToBack.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 0) {
            oaDrawerToggleToBack.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(1);

        if (mTabLayout.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mTabLayout);
        }
        if (mViewPagerWeekview.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mViewPagerWeekview);
        }
        if (mActivityToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mActivityToolbar);
        }
        Utils.Anim.expand(mRecipesToolbar, (int) getResources().getDimension(R.dimen.toolbar_height));
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Back icon plus the activity toolbar at bottom_activity_toolbar_height.
     */
    @Subscribe
    public void onActivityActivateBackActivityToolbarLayout(ActivityActivateBackActivityToolbarLayout event) {
        if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            oaDrawerToggleFromCloseToBack.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 0) {
            oaDrawerToggleToBack.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(1);

        if (mTabLayout.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mTabLayout);
        }
        if (mViewPagerWeekview.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mViewPagerWeekview);
        }
        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mRecipesToolbar);
        }
        Utils.Anim.expand(mActivityToolbar, (int) getResources().getDimension(R.dimen.bottom_activity_toolbar_height));
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Subscribe
    public void onActivityActivateCloseLayout(ActivityActivateCloseLayout event) {
        // From back it runs 1 to 2, from menu 0 to -1; state 2 starts nothing.
        if (mDrawerMenuBackCloseDrawable.getIconState() == 1) {
            oaDrawerToggleFromBackToClose.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 0) {
            oaDrawerToggleFromMenuToClose.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(2);

        if (mTabLayout.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mTabLayout);
        }
        if (mViewPagerWeekview.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mViewPagerWeekview);
        }
        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mRecipesToolbar);
        }
        if (mActivityToolbar.getVisibility() == View.VISIBLE) {
            Utils.Anim.collapse(mActivityToolbar);
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Maps drawer menu ids to new fragments for the shared content container.
     */
    private static class MyNavViewAdapter extends NavigationViewFragmentAdapter {

        MyNavViewAdapter(FragmentManager fragmentManager, int containerId, int menuId, Bundle savedInstanceState) {
            super(fragmentManager, containerId, menuId, savedInstanceState);
        }

        /**
         * A fresh fragment is created on each call. The loyalty item shows the login screen to
         * visitors, and every other id, action_recipes included, gets MainFragment.
         */
        @Override
        public Fragment getFragment(int menuItemId) {
            // Create fragments according to menu item id
            switch (menuItemId) {
                case R.id.action_planner:
                    return new PlannerFragment();

                case R.id.action_shoppinglist:
                    return new ShoppinglistFragment();

                case R.id.action_activity:
                    return new ActivityFragment();

                case R.id.action_loyalty_program:
                    if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                        return new LoyaltyProgramFragment();
                    } else {
                        return new LoginFragment();
                    }

                case R.id.action_settings:
                    return new PreferenceFragment();

                default:
                    return new MainFragment();
            }
        }

        /**
         * Only the loyalty and settings screens are added to the back stack; the other items
         * replace the content without an entry.
         */
        @Override
        public boolean shouldAddToBackStack(int menuItemId) {
            if (menuItemId == R.id.action_loyalty_program) {
                return true;
            } else if (menuItemId == R.id.action_settings) {
                return true;
            }
            return false;
        }
    }
}
