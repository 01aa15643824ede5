/*
 * Shows one recipe, chosen by the recipeId argument, in a RecyclerView through a RecipeAdapter,
 * with pull-to-refresh and a no-connection image. When the activity is created, the recipe comes
 * from the main activity's list at the given position, then from the local datastore, and
 * otherwise it is requested over the event bus, with the answer arriving in
 * onRecipesResponseEvent. init reveals the list, gives the recipe to the adapter and sends any
 * tracking that was requested before the data arrived. A random transition name, the
 * shared-element flag and the adapter's segmented group selection are kept in the saved state
 * bundle.
 */
package at.belsatro.rezepte.ui.recipe;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.RecipesResponseEvent;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.anim.SwipeInOutItemAnimator;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.main.MainActivity;
import at.belsatro.rezepte.ui.recipe.recyclerview.RecipeAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.UUID;

public class RecipeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SharedElementTransitionInfo
{
    @BindView(R.id.circular_progressbar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.imageview_no_connection)
    ImageView mNoConnectionImageView;

    @BindView(R.id.recipe_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recipe_main_container_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * A new adapter is built in each onActivityCreated, and the old one's ad view holder list is
     * cleared first.
     */
    RecipeAdapter mAdapter;

    /**
     * Null until a recipe is loaded; the error and response handlers only act on null or during a
     * refresh.
     */
    Recipe mRecipe = null;

    //Wee need to know if we are doing a FragmentTransition or SharedElement Transition
    boolean mIsSharedElementTransition = false;
    boolean mImageLoaded = false;
    /**
     * Set by trackRecipe when no recipe is loaded yet; init checks it and sends the tracking then.
     */
    boolean mShouldTrack = false;
    String mTransitionName = null;

    /**
     * A plain field, not an argument, so a fragment re-created by the system keeps -1 and skips
     * the list lookup.
     */
    private int recipePosition = -1;

    public static RecipeFragment newInstance(int recipeId, int position)
    {
        RecipeFragment fragment = new RecipeFragment();
        fragment.recipePosition = position;

        Bundle args = new Bundle();
        args.putInt("recipeId", recipeId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The adapter returns a nullable Integer, so null means no selection is saved.
        if (mAdapter != null && mAdapter.getSegmentedGroupCheckedId() != null)
        {
            // save cached segmented group checked state for ingredients and steps lists
            Integer checkedId = mAdapter.getSegmentedGroupCheckedId();
            outState.putInt("segmentedGroupCheckedId", checkedId);
        }

        // Saved so a re-created view and adapter use the same transition name.
        outState.putString("transitionName", mTransitionName);
        outState.putBoolean("isSharedElementTransition", mIsSharedElementTransition);
    }


    @Override
    public void onRefresh()
    {
        RequestParams requestParams = new RequestParams();
        // Requests the loaded recipe again by its id; the response is accepted because
        // isRefreshing() is true while the spinner runs.
        requestParams.put("recipe_id", mRecipe.getRecipeId());
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event)
    {
        // We only do something, if there are no recipe data
        if (mRecipe == null)
        {
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);

            // Repeated errors do not restart the image animation once the image is visible.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE)
            {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                Animation scaleAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.scale_recipe_animation_in);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(scaleAnimation);
            }
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event)
    {
        mNoConnectionImageView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        RequestParams requestParams = new RequestParams();
        // Uses the argument id, because mRecipe is still null while the no-connection image is
        // shown.
        requestParams.put("recipe_id", getArguments().getInt("recipeId", -1));
        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
    }

    @Subscribe
    public void onRecipesResponseEvent(RecipesResponseEvent event)
    {
        if (event.getResponse().getData().isEmpty()) return;

        // The bus is shared, so this reacts only while nothing is loaded or a refresh is running,
        // and only to a response for this recipe id.
        if ((mRecipe == null || mSwipeRefreshLayout.isRefreshing()) &&
                getArguments().getInt("recipeId", -1) == event.getResponse().getData().get(0).getRecipeId())
        {
            mNoConnectionImageView.setImageDrawable(null);
            mRecipe = event.getResponse().getData().get(0);
            // A refresh updates a stored copy, but a recipe that is not stored yet is not added.
            if (Datastore.Recipes.hasRecipe(mRecipe.getRecipeId()))
            {
                Datastore.Recipes.save(mRecipe);
            }

            // Stops the spinner before init, so later responses are ignored unless mRecipe is
            // null.
            mSwipeRefreshLayout.setRefreshing(false);

            init();
        }
    }


    @Override
    public void onStop()
    {
        super.onStop();

        // Stopping clears the spinner, so a late refresh response no longer passes the check in
        // onRecipesResponseEvent.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        int recipeId;

        recipeId = getArguments().getInt("recipeId", -1);

        // Saved state restores the name before the adapter is created, so both use the same name.
        if (savedInstanceState != null)
        {
            mTransitionName = savedInstanceState.getString("transitionName");
        }

        // The name is created once per instance and kept across view re-creation.
        if (mTransitionName == null)
        {
            mTransitionName = UUID.randomUUID().toString();
        }

        mRecyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new SwipeInOutItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        // Spacing is passed as integer resource ids for the decoration to resolve.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.integer.recipe_image_grid_vertical_spacing, R.integer.recipe_image_grid_horizontal_spacing, getActivity(), true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (mAdapter != null)
        {
            mAdapter.clearAdViewHolderList();
        }
        mAdapter = new RecipeAdapter(mRecyclerView, this, mTransitionName);

        // Restored after the adapter exists, because the selection is stored in the adapter.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey("segmentedGroupCheckedId"))
            {
                // cache segmented group checked state for ingredients and steps lists
                mAdapter.setSegmentedGroupCheckedId(savedInstanceState.getInt("segmentedGroupCheckedId"));
            }
            mIsSharedElementTransition = savedInstanceState.getBoolean("isSharedElementTransition");
        }

        // Only if there are no recipe information, we load this data from the datastore
        // or from the network.
        if (mRecipe == null)
        {
            // Try to get RecipeInformation needed by this Fragment from Cache, otherwise load from datastore or server
            mRecipe = getCachedRecipe();

            if (mRecipe == null) {
                Recipe recipe = Datastore.Recipes.get(recipeId);

                if (recipe == null)
                {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("recipe_id", recipeId);
                    // The progress bar keeps showing until onRecipesResponseEvent or
                    // onRetrofitErrorEvent handles the result.
                    bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
                }
                else
                {
                    mRecipe = Datastore.Recipes.detach(recipe);
                    init();
                }
            } else {
                init();
            }
        }
        else
        {
            init();
        }

        // A missing argument gives -1, and then pull-to-refresh is disabled because there is no id
        // to request.
        if(recipeId >= 0) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private Recipe getCachedRecipe()
    {
        int recipeId;
        recipeId = getArguments().getInt("recipeId", -1);

        // For example, position 2 in a list of 5 is read, but the recipe is used only if its id
        // equals the argument id; otherwise null sends the lookup on to the datastore.
        if (recipePosition >= 0 && MainActivity.recipeList != null && MainActivity.recipeList.size() > recipePosition) {
            Recipe recipe = MainActivity.recipeList.get(recipePosition);

            if (recipe.getRecipeId() == recipeId) {
                return recipe;
            }
        }

        return null;
    }

    /**
     * Track the recipe and report it to Oewa, or track it once the recipe is available.
     */
    public void trackRecipe()
    {
        if (mRecipe != null)
        {
            // The screen name joins title and id, for example "Soup 42".
            tracker.Screens()
                    .add(mRecipe.getTitle() + " " + mRecipe.getRecipeId())
                    .setLevel2(7)
                    .sendView();

            BelsatroApp.trackOewa();

            // Cleared after sending, so a later init does not track again.
            mShouldTrack = false;
        }
        else
        {
            mShouldTrack = true;
        }
    }

    /**
     * Initialize the adapter.
     */
    private void init()
    {
        //Prepare the recyclerView
        if (mSwipeRefreshLayout.getVisibility() != View.VISIBLE)
        {
            Animation scaleAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.scale_recipe_animation_out);
            mProgressBar.startAnimation(scaleAnimation);
            // Hidden only after the shrink animation has run for its full duration.
            mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), scaleAnimation.getDuration());

            Animation fadeInAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.recipe_fade_in_animation);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.startAnimation(fadeInAnimation);
        }

        mAdapter.setRecipe(mRecipe);
        // The adapter is set again on each init, so a refreshed recipe rebinds every row.
        mRecyclerView.setAdapter(mAdapter);

        if (mShouldTrack)
        {
            trackRecipe();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_recycler_view, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The listener is removed with the view, since this fragment may outlive it.
        mSwipeRefreshLayout.setOnRefreshListener(null);
        if (mAdapter != null)
        {
            mAdapter.clearAdViewHolderList();
        }
    }


    public ImageView getHeaderImageView()
    {
        return this.mAdapter.getHeaderImageView();
    }

    public Recipe getRecipe()
    {
        return mRecipe;
    }

    @Override
    public void setImageLoaded(boolean loaded)
    {
        mImageLoaded = loaded;
    }

    @Override
    public boolean isSharedElementTransition()
    {
        return mIsSharedElementTransition;
    }

    @Override
    public void setIsSharedElementTransition(boolean isSharedElementTransition)
    {
        mIsSharedElementTransition = isSharedElementTransition;
    }
}
