/*
 * Shows one recipe: on creation it adds a RecipesFragment for the recipe id passed in the intent,
 * or finishes if no id was passed, and it hands the toolbar icon views to fragments through
 * RecipeToolbarView. Otto bus events from fragments and the network layer become snackbars, and
 * most carry an undo action that writes the reverse change back through Datastore and reposts
 * planner refresh events. Network and authentication errors share one indefinite retry snackbar,
 * held in a field and guarded by a visibility flag. A retry posts NetworkRetryEvent, which this
 * activity also receives to close that snackbar. The up button is a shared drawable whose progress
 * is animated between menu, back and close icons.
 */
package at.belsatro.rezepte.ui.recipe;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.network.retrofit.event.AuthenticationErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.NotificationsSubscribeResponseEvent;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.receiver.NetworkChangeReceiver;
import at.belsatro.rezepte.ui.core.BaseActivity;
import at.belsatro.rezepte.ui.events.ActivityActivateBackRecipeToolbarLayout;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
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
import at.belsatro.rezepte.ui.main.DrawerMenuBackCloseDrawable;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

public class RecipeActivity extends BaseActivity implements RecipeToolbarView {

    public static final String EXTRA_RECIPE_ID = "recipe_id";

    /**
     * Static, so the drawable, its progress and its icon state outlive each activity instance and
     * are shared by all of them. It is built from the application instance rather than the
     * activity.
     */
    private static DrawerMenuBackCloseDrawable mDrawerMenuBackCloseDrawable = new DrawerMenuBackCloseDrawable(BelsatroApp.getInstance());
    private static Interpolator mLinearInterpolator = AnimationUtils.loadInterpolator(BelsatroApp.getInstance(), android.R.interpolator.linear);

    @BindView(R.id.recipe_coordinator_layout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.recipes_material_toolbar) Toolbar mRecipesToolbar;
    @BindView(R.id.toolbar_recipe_share) ImageView mRecipeToolbarShare;
    @BindView(R.id.toolbar_recipe_fav) ImageView mRecipeToolbarFavorite;
    @BindView(R.id.toolbar_recipe_add_calendar) ImageView mRecipeToolbarAddCalendar;
    @BindView(R.id.toolbar_recipe_add_list) ImageView mRecipeToolbarAddList;

    private ObjectAnimator oaDrawerToggleToBack;
    private ObjectAnimator oaDrawerToggleToMenu;
    private ObjectAnimator oaDrawerToggleFromBackToClose;
    private ObjectAnimator oaDrawerToggleFromCloseToBack;
    private ObjectAnimator oaDrawerToggleFromMenuToClose;
    private ObjectAnimator oaDrawerToggleFromCloseToMenu;

    private Snackbar mRetrofitErrorSnackbar;
    /**
     * Keeps at most one error snackbar from the request-unsuccessful and Retrofit-error handlers
     * at a time. It is set when a snackbar is shown and cleared on a retry tap or by
     * onNetworkRetryEvent.
     */
    private boolean mRetrofitErrorSnackbarVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);

        ButterKnife.bind(this);

        // All six animators share this duration and the linear interpolator.
        int duration = getResources().getInteger(R.integer.anim_duration_long);

        // Progress scale: 0 is the menu icon, 1 is back, and close is reached at 2 from back or at
        // -1 from menu. Each reverse animator therefore starts from the end value of its forward
        // partner, for example back to close runs 1 to 2 and close to back runs 2 to 1.
        oaDrawerToggleToBack = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 0.0f, 1.0f);
        oaDrawerToggleToBack.setDuration(duration);
        oaDrawerToggleToBack.setInterpolator(mLinearInterpolator);
        oaDrawerToggleToMenu = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 1.0f, 0.0f);
        oaDrawerToggleToMenu.setDuration(duration);
        oaDrawerToggleToMenu.setInterpolator(mLinearInterpolator);
        oaDrawerToggleFromBackToClose = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 1.0f, 2.0f);
        oaDrawerToggleFromBackToClose.setDuration(duration);
        oaDrawerToggleFromBackToClose.setInterpolator(mLinearInterpolator);
        oaDrawerToggleFromCloseToBack = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 2.0f, 1.0f);
        oaDrawerToggleFromCloseToBack.setDuration(duration);
        oaDrawerToggleFromCloseToBack.setInterpolator(mLinearInterpolator);
        oaDrawerToggleFromMenuToClose = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", 0.0f, -1.0f);
        oaDrawerToggleFromMenuToClose.setDuration(duration);
        oaDrawerToggleFromMenuToClose.setInterpolator(mLinearInterpolator);
        oaDrawerToggleFromCloseToMenu = ObjectAnimator.ofFloat(mDrawerMenuBackCloseDrawable, "progress", -1.0f, 0.0f);
        oaDrawerToggleFromCloseToMenu.setDuration(duration);
        oaDrawerToggleFromCloseToMenu.setInterpolator(mLinearInterpolator);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Using the drawable as the up indicator means that starting any of the animators morphs
        // the home button.
        getSupportActionBar().setHomeAsUpIndicator(mDrawerMenuBackCloseDrawable);

        if (getIntent().hasExtra(EXTRA_RECIPE_ID)){
            // hasExtra was already checked, so the default of -1 is only used when the extra is
            // not an int. It is passed on unchanged.
            int recipeId = getIntent().getIntExtra(EXTRA_RECIPE_ID, -1);
            // The fragment is not added to the back stack, so it is the root of the container.
            getSupportFragmentManager().beginTransaction().add(R.id.container, RecipesFragment.newInstance(R.string.title_recipe, recipeId)).commit();
        } else {
            finish();
        }
    }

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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The container's current fragment decides what home does. The root
                // RecipesFragment closes the activity, and any fragment pushed on top of it is
                // popped instead. The case has no break, but it is the only case, so control
                // simply reaches the return.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof RecipesFragment ) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
        }
        // The superclass result is returned even when home was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * OTTO EVENTS
     **/

    @Subscribe
    public void onShowSnackbarEvent(final ShowSnackbarEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .show();
    }

    @Subscribe
    public void onShowSnackbarAddToShoppingListEvent(final ShowSnackbarAddToShoppingListEvent event) {
        // Undo deletes the shopping entries that were just added, taken from the event.
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.snackbar_undo, v -> Datastore.Shoppinglist.deleteShoppingEntries(event.getShoppingEntryList()))
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary))
                .show();
    }

    @Subscribe
    public void onShowSnackbarPlannerDeleteEvent(final ShowSnackbarPlannerDeleteEvent event) {
        // Undo puts the removed planner entry back. onDismissed runs however the snackbar closes,
        // including after an undo tap, and asks Datastore to delete the recipe only if it is
        // unused, so a recipe that is still planned is kept.
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.snackbar_undo, v -> {
                    Datastore.Planner.add(event.getRealmRecipePlanner());
                    // After every planner change the planner is rebuilt and its menu refreshed, in
                    // that order. The add and move undos below do the same.
                    bus.post(new PlannerReinitEvent());
                    bus.post(new PlannerUpdateMenuEvent());
                })
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary))
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int dismissEvent) {
                        Datastore.Recipes.deleteIfUnused(event.getRecipeId());
                    }
                });
        snackbar.show();
    }

    @Subscribe
    public void onShowSnackbarPlannerEvent(final ShowSnackbarPlannerEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.snackbar_undo, v -> {
                    // Reverses an add by removing the same planner entry.
                    Datastore.Planner.remove(event.getRealmRecipePlanner());
                    bus.post(new PlannerReinitEvent());
                    bus.post(new PlannerUpdateMenuEvent());
                })
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary))
                .show();
    }

    @Subscribe
    public void onShowSnackbarPlannerMoveEvent(final ShowSnackbarPlannerMoveEvent event) {
        Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.snackbar_undo, v -> {
                    // Moves the entry back to the date and type it had before the move.
                    Datastore.Planner.moveInPlanner(event.getRealmRecipePlanner(), event.getOldDate(), event.getOldType());
                    bus.post(new PlannerReinitEvent());
                    bus.post(new PlannerUpdateMenuEvent());
                })
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary))
                .show();
    }

    @Subscribe
    public void onShowSnackbarShoppingListCleanEvent(final ShowSnackbarShoppingListCleanEvent event) {
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.snackbar_undo, v -> {
                    // The restored done entries are added through Datastore, and the list it
                    // returns is appended to the done list shown by the adapter.
                    event.getShoppingEntryListDone().addAll(Datastore.Shoppinglist.addAll(event.getShoppingEntryListRemoved()));
                    // Adapter positions are one leading row, then the open entries, then the done
                    // entries. With 3 open entries and 2 done entries after the restore, the range
                    // starts at 3 + 1 = 4 with a count of 2.
                    event.getAdapter().notifyItemRangeInserted(event.getShoppingEntryList().size() + 1, event.getShoppingEntryListDone().size());
                    // The fragment recomputes its menu once the lists have changed.
                    event.getFragment().updateMenuState();
                })
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary));
        snackbar.show();
    }

    @Subscribe
    public void onShowSnackbarShoppingListItemRemovedEvent(final ShowSnackbarShoppingListItemRemovedEvent event) {
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, event.getText(), event.getDuration())
                .setAction(R.string.snackbar_undo, v -> {
                    if (event.getShoppingEntryRemoved().isDone()) {
                        // The entry is stored again through Datastore, and the returned entry goes
                        // back to its old index in the list that matches its done flag.
                        event.getShoppingEntryListDone().add(event.getShoppingEntryRemovedPosition(), Datastore.Shoppinglist.add(event.getShoppingEntryRemoved()));
                    } else {
                        event.getShoppingEntryList().add(event.getShoppingEntryRemovedPosition(), Datastore.Shoppinglist.add(event.getShoppingEntryRemoved()));
                    }

                    // Uses the same layout: one leading row, then the open entries, then the done
                    // entries. A done entry at index 2 with 4 open entries lands at 1 + 4 + 2 = 7,
                    // and an open entry at index 2 lands at 1 + 0 + 2 = 3.
                    event.getAdapter().notifyItemInserted(1 + (event.getShoppingEntryRemoved().isDone() ? event.getShoppingEntryList().size() : 0) + event.getShoppingEntryRemovedPosition());
                    event.getFragment().updateMenuState();
                })
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary));
        snackbar.show();
    }

    @Subscribe
    public void onNotificationsSubscribeResponseEvent(final NotificationsSubscribeResponseEvent event) {
        // Stores the token from the subscribe response in preferences under the key GCM_TOKEN.
        SPManager.saveString("GCM_TOKEN", event.getToken());
    }

    @Subscribe
    public void onRequestUnsuccessfulEvent(final RequestUnsuccessfulEvent event) {
        // Failed paging requests never show the snackbar, and neither does a failure while one is
        // already visible.
        if (!event.isPagingRequest() && !mRetrofitErrorSnackbarVisible) {
            mRetrofitErrorSnackbarVisible = true;
            mRetrofitErrorSnackbar = Snackbar.make(mCoordinatorLayout, getString(R.string.error_retrofit), Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_retry, v -> {
                        // State is cleared before the retry is posted, so onNetworkRetryEvent
                        // finds no snackbar to dismiss. A tapped snackbar action also closes the
                        // snackbar itself.
                        mRetrofitErrorSnackbarVisible = false;
                        mRetrofitErrorSnackbar = null;
                        // Only the social load type is passed; the belsatro type is null for this
                        // failure.
                        bus.post(new NetworkRetryEvent(null, event.getSocialLoadDataEnum()));
                    })
                    .setActionTextColor(getResources().getColor(R.color.belsatroPrimary));
            mRetrofitErrorSnackbar.show();
        }
    }

    @Subscribe
    public void onRetroFitErrorEvent(final RetrofitErrorEvent event) {
        // A failure with no response turns the network change receiver on. onNetworkRetryEvent
        // turns it off again.
        if (!event.hasResponse()) {
            NetworkChangeReceiver.setEnabled(true);
        }

        // The inner check also requires no response, so only failures without a response can reach
        // the snackbar. A second such failure is ignored while one is showing.
        if (!event.hasResponse() || !Utils.RegEx.PAGE_REQUEST_PATTERN.matcher(event.getRequestUrl()).find()) {
            if (!mRetrofitErrorSnackbarVisible && !event.hasResponse()) {
                mRetrofitErrorSnackbarVisible = true;
                mRetrofitErrorSnackbar = Snackbar.make(mCoordinatorLayout, getString(R.string.error_retrofit), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.snackbar_retry, v -> {
                            mRetrofitErrorSnackbarVisible = false;
                            mRetrofitErrorSnackbar = null;
                            // Both load types from the failed request go back out, so subscribers
                            // can repeat whichever load failed.
                            bus.post(new NetworkRetryEvent(event.getBelsatroLoadDataEnum(), event.getSocialLoadDataEnum()));
                        })
                        .setActionTextColor(getResources().getColor(R.color.belsatroPrimary));
                mRetrofitErrorSnackbar.show();
            }
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(final NetworkRetryEvent event) {
        // Runs for every retry, whether it came from a snackbar tap or from elsewhere on the bus.
        NetworkChangeReceiver.setEnabled(false);

        // close snackbar
        if (mRetrofitErrorSnackbar != null) {
            // The field is non-null only while an error snackbar is shown and untapped, so a retry
            // posted from another source closes the pending one.
            mRetrofitErrorSnackbar.dismiss();
            mRetrofitErrorSnackbar = null;
            mRetrofitErrorSnackbarVisible = false;
        }
    }

    @Subscribe
    public void onAuthenticationErrorEvent(final AuthenticationErrorEvent event) {
        // This snackbar is shown whatever the flag's value, and the field then refers to it in
        // place of any earlier error snackbar.
        mRetrofitErrorSnackbarVisible = true;
        mRetrofitErrorSnackbar = Snackbar.make(mCoordinatorLayout, getString(R.string.error_authentication), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_retry, v -> {
                    mRetrofitErrorSnackbarVisible = false;
                    mRetrofitErrorSnackbar = null;
                    // Retry asks only for the authentication request to be sent again, with no
                    // social load type.
                    bus.post(new NetworkRetryEvent(BelsatroLoadDataEnum.POST_AUTHENTICATE, null));
                })
                .setActionTextColor(getResources().getColor(R.color.belsatroPrimary));
        mRetrofitErrorSnackbar.show();
    }


    @Subscribe
    public void onActivityActivateBackRecipeToolbarLayout(final ActivityActivateBackRecipeToolbarLayout event) {
        // icon states: 0 = menu, 1 = back, 2 = close
        if (mDrawerMenuBackCloseDrawable.getIconState() == 2) {
            // Close goes to back by running 2 to 1, and menu goes to back by running 0 to 1. If
            // the icon already shows back, nothing animates.
            oaDrawerToggleFromCloseToBack.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 0) {
            oaDrawerToggleToBack.start();
        }
        // The state is recorded at once, before the animation ends, so the next event reads the
        // target state.
        mDrawerMenuBackCloseDrawable.setIconState(1);

        // Expands the recipe action toolbar to the toolbar height dimension.
        Utils.Anim.expand(mRecipesToolbar, (int) getResources().getDimension(R.dimen.toolbar_height));
    }

    @Subscribe
    public void onActivityActivateCloseLayout(final ActivityActivateCloseLayout event) {
        if (mDrawerMenuBackCloseDrawable.getIconState() == 1) {
            // Back goes to close by running 1 to 2, and menu goes to close by running 0 to -1.
            // Both end values count as state 2.
            oaDrawerToggleFromBackToClose.start();
        } else if (mDrawerMenuBackCloseDrawable.getIconState() == 0) {
            oaDrawerToggleFromMenuToClose.start();
        }
        mDrawerMenuBackCloseDrawable.setIconState(2);

        // collapse the recipe toolbar
        if (mRecipesToolbar.getVisibility() == View.VISIBLE) {
            // Collapses only a visible toolbar, so a toolbar that is already hidden is not
            // animated again.
            Utils.Anim.collapse(mRecipesToolbar);
        }
    }

    @Subscribe
    public void onSetToolbarTitleEvent(final SetToolbarTitleEvent event){
        // Replaces the action bar title with the text from the event.
        getSupportActionBar().setTitle(event.getTitle());
    }

}
