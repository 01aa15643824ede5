/*
 * Shows a swipeable pager of recipes, one RecipeFragment page per recipe id. The arguments carry a
 * toolbar title resource, the id list, a start position and an optional theme name, and saved
 * state carries the current position across recreation. Each page change updates the current page
 * fragment, the favorite icon, the chevron menu items and the page counter card, then sends
 * tracking. Buttons on the host activity's recipe toolbar are wired in setupRecipeToolbar and
 * unwired in onDestroyView, so the host activity must implement RecipeToolbarView or the casts
 * throw ClassCastException. The screen is kept on between onResume and onPause when the
 * RECIPE_KEEP_DISPLAY_ON preference is set.
 */
package at.belsatro.rezepte.ui.recipe;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.AppCompatDrawableManager;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.anim.DetailsSharedElementTransition;
import at.belsatro.rezepte.ui.core.transformer.DepthPageTransformer;
import at.belsatro.rezepte.ui.events.ActivityActivateBackRecipeToolbarLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.recipe.add.AddPlannerFragment;
import at.belsatro.rezepte.ui.recipe.add.AddShoppinglistFragment;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecipesFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView; it is null until then, and the adapter is attached in
     * onViewStateRestored.
     */
    @BindView(R.id.container)
    ViewPager mViewPager;

    /**
     * Index into mRecipeIdList of the page shown; onPageSelected updates it and
     * onSaveInstanceState stores it.
     */
    int mCurrentPosition;
    /**
     * Page fragment at mCurrentPosition; the toolbar click listeners read it at click time, and it
     * is set to null in onDestroyView.
     */
    RecipeFragment mCurrentFragment;
    /**
     * Recipe ids taken from the arguments bundle; the pager adapter reads it for both count and
     * page creation.
     */
    ArrayList<Integer> mRecipeIdList;
    /**
     * Held from onCreateOptionsMenu; updateChevrons does nothing while it is null.
     */
    Menu mMenu;
    /**
     * Cached size of mRecipeIdList, used for the bounds checks and the "x of y" counter.
     */
    int mSize;
    @BindView(R.id.pages_cardview)
    CardView mPagesCardView;
    @BindView(R.id.pages)
    TextView mPagesTextView;
    /**
     * When non-null, each trackCurrentRecipe call sends an extra gesture event built from this
     * name.
     */
    private String mThemeName = null;
    private Animation mFadeInAnimation;
    private Animation mFadeOutAnimation;
    private Drawable mChevronLeft;
    private Drawable mChevronRight;
    /**
     * The fade-out runnable currently posted on the page card; updateChevrons cancels it before
     * posting a new one, so only one is pending.
     */
    private Runnable mFadeOutRunnable;
    /**
     * True once the fade-out has run, so the next updateChevrons fades the card back in first.
     */
    private boolean mIsFadedOut = false;
    /**
     * Set when the planner opens with a shared element, so onResume fades the page card in after a
     * delay instead of showing it at once.
     */
    boolean mIsSharedElementTransition = false;

    /**
     * Stores the full recipe list in the static MainActivity.recipeList, which onDestroyView
     * clears, and passes only the ids through the bundle. For example, recipes with ids 7, 9 and
     * 12 give the id list [7, 9, 12].
     */
    public static RecipesFragment newInstance(int toolbarTitleResId, List<Recipe> recipeList, int initialRecipe, String themeName) {
        MainActivity.recipeList = recipeList;
        ArrayList<Integer> recipeIdList = new ArrayList<>(recipeList.size());
        for (Recipe recipe : recipeList) {
            recipeIdList.add(recipe.getRecipeId());
        }
        return newInstance(toolbarTitleResId, initialRecipe, recipeIdList, themeName);
    }

    public static RecipesFragment newInstance(int toolbarTitleResId, List<Recipe> recipeList, int initialRecipe) {
        return newInstance(toolbarTitleResId, recipeList, initialRecipe, null);
    }


    public static RecipesFragment newInstance(int toolbarTitleResId, int initialRecipe, ArrayList<Integer> recipeIdList) {
        return newInstance(toolbarTitleResId, initialRecipe, recipeIdList, null);
    }


    /**
     * All other factories end here or build the same keys. themeName is left out of the bundle
     * when null, so getString returns null in onCreate and theme tracking stays off.
     */
    public static RecipesFragment newInstance(int toolbarTitleResId, int initialRecipe, ArrayList<Integer> recipeIdList, String themeName) {
        RecipesFragment fragment = new RecipesFragment();

        Bundle args = new Bundle();
        args.putInt("toolbarTitleResId", toolbarTitleResId);
        args.putIntegerArrayList("recipeIdList", recipeIdList);
        args.putInt("initialRecipe", initialRecipe);
        if (themeName != null) {
            args.putString("themeName", themeName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Single-recipe variant: a one-element id list opened at position 0, so mSize is 1 and the
     * chevrons and counter stay hidden.
     */
    public static RecipesFragment newInstance(int toolbarTitleResId, int recipeId) {
        RecipesFragment fragment = new RecipesFragment();

        ArrayList<Integer> recipeIdList = new ArrayList<>();
        recipeIdList.add(recipeId);
        Bundle args = new Bundle();
        args.putInt("toolbarTitleResId", toolbarTitleResId);
        args.putIntegerArrayList("recipeIdList", recipeIdList);
        args.putInt("initialRecipe", 0);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that a recreated fragment keeps the delayed fade-in and the page the user was
        // on, rather than falling back to initialRecipe.
        outState.putBoolean("isSharedElementTransition", mIsSharedElementTransition);
        outState.putInt("currentPosition",mCurrentPosition);
    }

    /**
     * Reads the arguments first and then lets saved state override the position, so recreation
     * keeps the page that was showing.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecipeIdList = getArguments().getIntegerArrayList("recipeIdList");
        mCurrentPosition = getArguments().getInt("initialRecipe", 0);
        mThemeName = getArguments().getString("themeName");

        if (savedInstanceState != null) {
            mIsSharedElementTransition = savedInstanceState.getBoolean("isSharedElementTransition",false);
            mCurrentPosition = savedInstanceState.getInt("currentPosition",mCurrentPosition);
        }

        // mSize is computed once, so it assumes the id list does not change while this fragment
        // lives.
        mSize = mRecipeIdList.size();

        // For a logged-in user, posts an "app_recipe_open" action for the recipe at the start
        // position. initialRecipe must be a valid index, or the get call throws.
        if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
            Integer id;
            id = mRecipeIdList.get(mCurrentPosition);
            // The list holds boxed Integers, so a null element is possible and skips the action
            // post.
            if (id != null) {
                RequestParams params = new RequestParams();
                params.put("user_action", "app_recipe_open");
                params.put("any_id", Integer.toString(id));
                bus.post(new GenericBelsatroLoadDataEvent(BelsatroLoadDataEnum.POST_USER_ACTION, params));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; setHasOptionsMenu makes the host call onCreateOptionsMenu,
        // which supplies mMenu.
        View view = inflater.inflate(R.layout.fragment_recipes, null);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateBackRecipeToolbarLayout());
        // Falls back to toolbar_title_recipe when the argument is missing.
        bus.post(new SetToolbarTitleEvent(getString(getArguments().getInt("toolbarTitleResId", R.string.toolbar_title_recipe))));

        mFadeInAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_fade_in);
        // fillAfter keeps the card at the animation's final alpha, so a faded-out card stays
        // invisible until the fade-in runs.
        mFadeInAnimation.setFillAfter(true);
        mFadeOutAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_fade_out);
        mFadeOutAnimation.setFillAfter(true);

        Drawable leftArrow = AppCompatDrawableManager.get().getDrawable(BelsatroApp.getInstance(), R.drawable.ic_chevron_left);
        // Wrapping lets updateChevrons tint the chevrons with DrawableCompat.setTint on all API
        // levels.
        mChevronLeft = DrawableCompat.wrap(leftArrow);
        Drawable rightArrow = AppCompatDrawableManager.get().getDrawable(BelsatroApp.getInstance(), R.drawable.ic_chevron_right);
        mChevronRight = DrawableCompat.wrap(rightArrow);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The adapter is created here, after the activity is created, because the page fragments
        // come from this fragment's child fragment manager.
        mViewPager.setAdapter(new MyPagerAdapter(this));
        if (Build.VERSION.SDK_INT >= 21) {
            mViewPager.setPageTransformer(true, new DepthPageTransformer());
        }
        // Jumps without animation, then asks the adapter for that page;
        // FragmentStatePagerAdapter.instantiateItem returns the page it already holds or creates
        // it.
        mViewPager.setCurrentItem(mCurrentPosition,false);
        mCurrentFragment = (RecipeFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i2) {

            }

            @Override
            public void onPageSelected(final int i) {
                // The new position is stored before the three calls below because each of them
                // reads mCurrentPosition.
                mCurrentFragment = (RecipeFragment) mViewPager.getAdapter().instantiateItem(mViewPager, i);
                mCurrentPosition = i;
                setFavoriteImage();
                updateChevrons();
                trackCurrentRecipe();
            }

            @Override
            public void onPageScrollStateChanged(final int i) {

            }
        });

        // Sets the toolbar state for the start page, since onPageSelected does not fire for the
        // initial setCurrentItem here.
        setFavoriteImage();
        setupRecipeToolbar();
        updateChevrons();
        trackCurrentRecipe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so the keep-screen-on flag never outlives this fragment's visible
        // state.
        getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPManager.loadBoolean("RECIPE_KEEP_DISPLAY_ON", false)) {
            getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The page counter card is shown only for more than one recipe. After a shared element
        // transition it fades in once, half the configured shared element delay later, and the
        // flag is reset so the delay happens only on that return.
        if (mSize>1)
        {
            if (Build.VERSION.SDK_INT >= 21 && mIsSharedElementTransition) {
                mPagesCardView.postDelayed(() -> {
                    Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_fade_in);
                    RecipesFragment.this.mPagesCardView.setVisibility(View.VISIBLE);
                    RecipesFragment.this.mPagesCardView.startAnimation(animation);
                }, getResources().getInteger(R.integer.recipeactivity_sharedelement_delay_ms) / 2);
                mIsSharedElementTransition = false;
            }
            else {
                mPagesCardView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener and adapter are dropped before the view goes away. cleanupRecipeToolbar
        // must run while getActivity() is still non-null.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(null);
        mCurrentFragment = null;
        cleanupRecipeToolbar();
        MainActivity.recipeList = null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing first leaves only this fragment's items. updateChevrons expects the left
        // chevron at index 0 and the right chevron at index 1.
        menu.clear();
        menuInflater.inflate(R.menu.menu_recipes, menu);
        mMenu = menu;
        updateChevrons();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Out-of-range moves are ignored. A successful smooth scroll fires onPageSelected, which
        // updates mCurrentPosition and the chevrons.
        switch (item.getItemId()) {
            case R.id.menu_chevron_left:
                if (mCurrentPosition - 1 >= 0) {
                    mViewPager.setCurrentItem(mCurrentPosition - 1,true);
                }
                break;
            case R.id.menu_chevron_right:
                if (mCurrentPosition + 1 < mSize) {
                    mViewPager.setCurrentItem(mCurrentPosition + 1,true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final void trackCurrentRecipe() {
        if (mThemeName != null) {
            tracker.Gestures().add("Blättern " + mThemeName).sendTouch();
        }
        // Gets the page through the adapter rather than mCurrentFragment, so it works before
        // mCurrentFragment is assigned in onViewStateRestored.
        RecipeFragment recipeFragment = (RecipeFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mCurrentPosition);
        recipeFragment.trackRecipe();
    }

    final void updateChevrons() {
        // Since && binds tighter than ||, the id clause returns early only when neither index 0
        // nor index 1 holds its expected chevron id.
        if (isDetached() || mMenu == null || mMenu.size() < 2 || mMenu.getItem(0).getItemId() != R.id.menu_chevron_left && mMenu.getItem(1).getItemId() != R.id.menu_chevron_right) {
            return;
        }
        if (mSize <= 1) {
            mMenu.getItem(0).setVisible(false);
            mMenu.getItem(1).setVisible(false);
            mPagesCardView.setVisibility(View.GONE);
        } else {
            // Every call restarts the hide cycle: any pending fade-out is cancelled, the card
            // fades back in if hidden, and a new fade-out is posted card_animation_time
            // milliseconds later.
            if (mFadeOutRunnable != null) {
                mPagesCardView.removeCallbacks(mFadeOutRunnable);
            }
            if (mIsFadedOut) {
                mPagesCardView.startAnimation(mFadeInAnimation);
                mIsFadedOut=false;
            }
            mFadeOutRunnable = () -> {
                mPagesCardView.startAnimation(mFadeOutAnimation);
                mIsFadedOut=true;
            };
            mPagesCardView.postDelayed(mFadeOutRunnable, BelsatroApp.getRes().getInteger(R.integer.card_animation_time));

            // Positions are shown from 1; for example, index 2 of 5 recipes formats the counter
            // with 3 and 5.
            mPagesTextView.setText(String.format(BelsatroApp.getRes().getString(R.string.recipes_pages_x_of_y), mCurrentPosition + 1, mSize));

            // Tint the chevrons grey at the ends of the list, black otherwise
            Drawable tempDrawable = mChevronLeft;
            // For 5 recipes at index 0, the left chevron is grey and disabled and the right one is
            // black and enabled. At index 4 it is the other way round, and at index 2 both are
            // black and enabled.
            if (mCurrentPosition <= 0) {
                DrawableCompat.setTint(tempDrawable, BelsatroApp.getRes().getColor(R.color.belsatro_light_gray));
            } else {
                DrawableCompat.setTint(tempDrawable, BelsatroApp.getRes().getColor(android.R.color.black));
            }

            mMenu.getItem(0).setIcon(tempDrawable);
            mMenu.getItem(0).setEnabled(mCurrentPosition > 0 ? true : false);

            tempDrawable = mChevronRight;
            if (mCurrentPosition >= mSize - 1) {
                DrawableCompat.setTint(tempDrawable, BelsatroApp.getRes().getColor(R.color.belsatro_light_gray));
            } else {
                DrawableCompat.setTint(tempDrawable, BelsatroApp.getRes().getColor(android.R.color.black));
            }

            mMenu.getItem(1).setIcon(tempDrawable);
            mMenu.getItem(1).setEnabled(mCurrentPosition >= mSize - 1 ? false : true);
        }
    }

    /**
     * Static with only a weak reference, so the adapter does not keep the outer fragment alive. If
     * that fragment is gone, getCount reports 0 and getItem returns null.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        private WeakReference<RecipesFragment> mRecipesFragmentWeakRef;

        public MyPagerAdapter(RecipesFragment recipesFragment) {
            super(recipesFragment.getChildFragmentManager());
            mRecipesFragmentWeakRef = new WeakReference<>(recipesFragment);
        }

        @Override
        public int getCount() {
            RecipesFragment recipesFragment = Utils.getWeakRef(mRecipesFragmentWeakRef);
            if (recipesFragment != null) {
                return recipesFragment.mRecipeIdList.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            RecipesFragment recipesFragment = Utils.getWeakRef(mRecipesFragmentWeakRef);
            if (recipesFragment != null) {
                // Each page gets its recipe id and its pager position.
                return RecipeFragment.newInstance(recipesFragment.mRecipeIdList.get(position), position);
            }
            return null;
        }
    }

    /**
     * Every listener reads mCurrentFragment when clicked, so it acts on whatever page is showing
     * then. Each one does nothing while the page's recipe is still null.
     */
    public void setupRecipeToolbar() {
        final RecipeToolbarView activity = (RecipeToolbarView) getActivity();
        activity.getRecipeToolbarAddCalendar().setOnClickListener(view -> {

            if (mCurrentFragment.getRecipe() != null) {
                // Hands the planner the recipe, the header image drawable and the page's
                // transition name.
                final Fragment addPlannerFragment = AddPlannerFragment.newInstance(mCurrentFragment.getRecipe(), mCurrentFragment.getHeaderImageView().getDrawable(), mCurrentFragment.mTransitionName);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The shared element transition is used only on API 21 and later, once the header
                // image has loaded and some part of it is visible on screen.
                if (Build.VERSION.SDK_INT >= 21 && mCurrentFragment.mImageLoaded) {
                    Rect r = new Rect();
                    mCurrentFragment.mRecyclerView.getHitRect(r);
                    // Check if transitionView is visible (not cut off by collapsingToolbarLayout).
                    if (mCurrentFragment.getHeaderImageView().getLocalVisibleRect(r)) {
                        // The counter card is hidden during the transition, and both flags are set
                        // so this fragment's onResume and the page fragment handle the return.
                        mPagesCardView.setVisibility(View.GONE);
                        mCurrentFragment.mIsSharedElementTransition = true;
                        mIsSharedElementTransition = true;

                        addPlannerFragment.setSharedElementEnterTransition(new DetailsSharedElementTransition());
                        addPlannerFragment.setEnterTransition(new Slide());
                        addPlannerFragment.setSharedElementReturnTransition(new DetailsSharedElementTransition());
                        fragmentTransaction.addSharedElement(mCurrentFragment.getHeaderImageView(), mCurrentFragment.mTransitionName);
                    }
                }
                // Replaces the container holding this fragment and adds the change to the back
                // stack, so Back returns to the pager. executePendingTransactions then runs the
                // transaction at once.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.abc_shrink_fade_out_from_bottom, R.anim.abc_fade_in, R.anim.slide_out_down)
                        .replace(getId(), addPlannerFragment)
                        .addToBackStack((String) null)
                        .commit();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        });

        activity.getRecipeToolbarAddList().setOnClickListener(view -> {

            if (mCurrentFragment.getRecipe() != null) {
                // The shopping-list screen gets the ingredients already converted to strings,
                // along with the recipe.
                ArrayList<String> ingredients = Ingredient.listToStringList(mCurrentFragment.getRecipe().getIngredients());
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.abc_shrink_fade_out_from_bottom, R.anim.abc_fade_in, R.anim.slide_out_down)
                        .replace(getId(), AddShoppinglistFragment.newInstance(mCurrentFragment.getRecipe(), ingredients))
                        .addToBackStack((String) null)
                        .commit();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        });

        activity.getRecipeToolbarFavorite().setOnClickListener(view -> {

            Recipe recipe = mCurrentFragment.getRecipe();
            if (recipe != null) {

                // Toggles the stored favorite state and sets the icon to match. The server action
                // is posted only when a recipe becomes a favorite and the user is logged in, never
                // when one is removed.
                boolean isFavoriteNow = !Datastore.Favorites.isFavorited(mCurrentFragment.getRecipe().getRecipeId());
                Datastore.Favorites.setFavoriteState(mCurrentFragment.getRecipe(), isFavoriteNow);
                activity.getRecipeToolbarFavorite().setImageResource(isFavoriteNow ? R.drawable.ic_toolbar_favorite : R.drawable.ic_toolbar_favorite_outline);

                if (isFavoriteNow && SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                    RequestParams params = new RequestParams();
                    params.put("user_action", "app_recipe_save");
                    params.put("any_id", Integer.toString(recipe.getRecipeId()));
                    bus.post(new GenericBelsatroLoadDataEvent(BelsatroLoadDataEnum.POST_USER_ACTION, params));
                }
            }
        });

        activity.getRecipeToolbarShare().setOnClickListener(view -> {

            Recipe recipe = mCurrentFragment.getRecipe();
            if (recipe != null) {
                // Tracking is sent for every share, and the server action only for logged-in
                // users. The shared text is the share prefix, the title, a space, then the recipe
                // URL.
                tracker.Gestures().add("Rezept sharen " + recipe.getTitle()).sendTouch();
                if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                    RequestParams params = new RequestParams();
                    params.put("user_action", "app_recipe_share");
                    params.put("any_id", Integer.toString(recipe.getRecipeId()));
                    bus.post(new GenericBelsatroLoadDataEvent(BelsatroLoadDataEnum.POST_USER_ACTION, params));
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.intent_share_recipe_subject));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_prefix_recipe) + recipe.getTitle() + " " + recipe.getUrl());
                sendIntent.setType("text/plain");
                // A chooser is used so the user picks the target app for the plain-text intent.
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.intent_share_recipe_title)));
            }
        });
    }

    /**
     * Removes the four listeners set by setupRecipeToolbar, because their lambdas hold this
     * fragment.
     */
    public void cleanupRecipeToolbar() {
        final RecipeToolbarView activity = (RecipeToolbarView) getActivity();

        activity.getRecipeToolbarAddCalendar().setOnClickListener(null);
        activity.getRecipeToolbarAddList().setOnClickListener(null);
        activity.getRecipeToolbarFavorite().setOnClickListener(null);
        activity.getRecipeToolbarShare().setOnClickListener(null);
    }

    final void setFavoriteImage() {
        // Reads the id from the list instead of the page's loaded recipe, so the icon is right
        // even before the page finishes loading.
        boolean isFavorite = Datastore.Favorites.isFavorited(mRecipeIdList.get(mCurrentPosition));
        Utils.UI.setImageResource(((RecipeToolbarView) getActivity()).getRecipeToolbarFavorite(), isFavorite ? R.drawable.ic_toolbar_favorite : R.drawable.ic_toolbar_favorite_outline);
    }

}
