package at.belsatro.rezepte.ui.search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.RecipesResponseEvent;
import at.belsatro.rezepte.ui.PagingOnScrollListener;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.EnableToolbarTitleSearchEvent;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Shows paged search results for the "query" argument, with one ad placeholder inserted into the
 * first page.
 */
public class SearchResultsFragment extends BaseFragment implements PagingOnScrollListener.OnSendNextRequestListener {

    /**
     * The query is stored under "query" and read back for the toolbar title and for every request.
     */
    public static SearchResultsFragment newInstance(String query) {
        SearchResultsFragment resultsFragment = new SearchResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        resultsFragment.setArguments(bundle);
        return resultsFragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.iv_no_connection)
    ImageView mNoConnectionImageView;

    RecipesAdapter mAdapter;

    /**
     * Kept across view recreation, so onStart can restore it without reloading. Null entries are
     * ad placeholders.
     */
    private ArrayList<Recipe> mRecipesList = new ArrayList<>();

    /**
     * Page number for the next request. It stays 1 until the first response arrives, which is how
     * first load and paging are told apart.
     */
    private int mNextPage = 1;

    private LinearLayoutManager mLayoutManager;

    private SpacesItemDecoration mSpacesItemDecoration;

    private PagingOnScrollListener pagingOnScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_search_results, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Update toolbar title and back navigation via the event bus
        bus.post(new SetToolbarTitleEvent(getArguments().getString("query")));
        bus.post(new ActivityActivateBackLayout());

        if (BelsatroApp.getRes().getBoolean(R.bool.isTablet)) {
            // show search results in two-column mode
            mLayoutManager = new GridLayoutManager(BelsatroApp.getInstance(), 2);
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new RecipeSpanSizeLookup(this));

            mSpacesItemDecoration = new SpacesItemDecoration(R.dimen.card_default_padding, 2, mRecyclerView, getActivity());
            mRecyclerView.addItemDecoration(mSpacesItemDecoration);
        } else {
            // show one column only
            mLayoutManager = new LinearLayoutManager(getActivity());

            mSpacesItemDecoration = new SpacesItemDecoration(R.dimen.card_default_padding, getActivity());
            mRecyclerView.addItemDecoration(mSpacesItemDecoration);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.clearOnScrollListeners();

        // Initialize a scroll listener
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));

        // Exclude ad placeholders among the first items of the restored list
        // from the spacing decoration.
        if (mRecipesList != null) {
            ArrayList<Integer> excludeList = new ArrayList<>();
            // Indices 0..3 are enough, because the single ad placeholder is only ever inserted at
            // index 2 or lower.
            for (int i = 0; i <= 3 && i < mRecipesList.size(); i++) {
                if (mRecipesList.get(i) == null) {
                    excludeList.add(i);
                }
            }
            mSpacesItemDecoration.setExcludeList(excludeList);
        }

        // If this view is recreated, remove all ad view holders from previous setup.
        if (mAdapter != null) {
            // The old adapter's ad holders are destroyed before it is replaced.
            mAdapter.clearAdViewHolderList();
        }
        mAdapter = new RecipesAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // Set up a scroll listener that loads more content when needed. (infinite scrolling)
        pagingOnScrollListener = new PagingOnScrollListener(mLayoutManager, this, pagingOnScrollListener);
        mRecyclerView.addOnScrollListener(pagingOnScrollListener);

        // Restore the "End of Feed" view in case it has been removed.
        if (!mRecipesList.isEmpty() && !pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            mAdapter.onPagingEndOfFeed();
        }

        tracker.Screens().add("Suchergebnisse").setLevel2(6).sendView();
        BelsatroApp.trackOewa();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ad holders are released together with the view; the recipe list itself is kept.
        mAdapter.clearAdViewHolderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.post(new EnableToolbarTitleSearchEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.post(new EnableToolbarTitleSearchEvent(false));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Load list of recipes only if this view is first created, otherwise restore current data from memory.
        if (mRecipesList.isEmpty()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("query", getArguments().getString("query"));
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
        } else {
            mAdapter.setItemList(mRecipesList);
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    // region Pagination

    @Override
    public void onSendNextRequest() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("query", getArguments().getString("query"));
        requestParams.put("page", Integer.toString(mNextPage));
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
    }

    // endregion

    // region Event callbacks

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent errorEvent) {
        // Before anything has loaded, a failure shows the no-connection image. Afterwards, the
        // adapter reports it at the end of the list.
        if (mRecipesList.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

            // Repeated errors neither reload the image nor restart its animation.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                Animation noConnectAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_fade_in);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(noConnectAnimation);
            }
        } else {
            mAdapter.onPagingRetrofitError();
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent retryEvent) {
        // Request data again in case nothing has been loaded until now.
        mNoConnectionImageView.setVisibility(View.GONE);
        // The full-screen progress bar is only used for the first page.
        if (mNextPage == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // Later pages are retried only while the scroll listener reports a loading indicator.
        if (mNextPage == 1 || pagingOnScrollListener.isShowLoadingIndicator()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("query", getArguments().getString("query"));

            // Check whether this is a retry or a completely new request.
            if (mNextPage > 1) {
                requestParams.put("page", Integer.toString(mNextPage));
                mAdapter.onPagingNetworkRetry();
            }

            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
        }
    }

    @Subscribe
    public void onRecipesResponseEvent(RecipesResponseEvent recipesResponseEvent) {
        mNoConnectionImageView.setImageDrawable(null);
        // Each response is appended, so pages accumulate in order.
        mRecipesList.addAll(recipesResponseEvent.getResponse().getData());

        // The placeholder for the ad must be added to the collection AFTER receiving the
        // first page of search results, since the number of results could be smaller
        // than three, or even zero.
        if (mNextPage == 1) {
            // mNextPage is incremented only at the end of this method, so the placeholder is
            // inserted once per query. Example: 10 results give recipes at 0 and 1, null at 2, and
            // the rest at 3..10, 11 entries in all.
            if (mRecipesList.size() >= 3) {
                // There are enough recipes in the collection to show an ad after the first two recipes.
                mRecipesList.add(2, null);
                mSpacesItemDecoration.setExcludeList(new int[]{2});
            } else if (mRecipesList.size() > 0) {
                // There are not enough recipes in the collection to show an ad after the first two recipes,
                // so just show it after the last one.
                mRecipesList.add(null);
                // Example: 2 results give null at index 2, excluded from spacing. With 0 results
                // no ad is added.
                mSpacesItemDecoration.setExcludeList(new int[]{mRecipesList.size() - 1});
            }
        }

        pagingOnScrollListener.setShowLoadingIndicator(false);
        // Adapter and fragment share the same list, so the placeholder added above is seen by
        // getItemViewType.
        mAdapter.setItemList(mRecipesList);
        mAdapter.notifyDataSetChanged();

        // Only set initial visibility on first data load.
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            // Animate the progress bar and hide it once the animation has finished
            Animation fadeOut = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.fade_out);
            mProgressBar.startAnimation(fadeOut);
            // Hidden only after the fade-out duration, so the animation stays visible.
            mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), fadeOut.getDuration());

            // Show the RecyclerView with an animation.
            Animation fadeIn = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_fade_in);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.startAnimation(fadeIn);
        }

        // Pagination hasMore decides whether scrolling to the end requests another page.
        pagingOnScrollListener.setShouldLoadOnScrollEnd(recipesResponseEvent.getResponse().getPagination().hasMore());

        // Prepare sending next request for a new page within the search results if required.
        mNextPage++;

        // If there is no further search results page to be loaded, end of feed has been reached.
        if (!pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            // Adds the end-of-feed row once the last page has arrived.
            mAdapter.onPagingEndOfFeed();
        }
    }

    // endregion
}
