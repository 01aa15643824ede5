/*
 * Shows one theme's header and its recipes as a paged list, with a banner ad slotted into the
 * first page. It asks for data by posting load events on the event bus and receives the answers in
 * its subscriber methods. onThemeResponseEvent supplies the theme when MainActivity.themeList has
 * no match, and onGetRecipes appends each page of recipes. PagingOnScrollListener calls
 * onSendNextRequest as the user scrolls, and mNextPage counts which page to ask for next. mTheme
 * and mRecipesList live on the fragment rather than the view, so onActivityCreated can rebuild the
 * list from them without reloading.
 */
package at.belsatro.rezepte.ui.theme;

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
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ThemeRecipesResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.ThemeResponseEvent;
import at.belsatro.rezepte.ui.PagingOnScrollListener;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.main.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ThemeFragment extends BaseFragment
        implements PagingOnScrollListener.OnSendNextRequestListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_progress_bar)
    CircleProgressBar mProgressBar;
    @BindView(R.id.no_connection_image_view)
    ImageView mNoConnectionImageView;
    RecipesAdapter mAdapter;
    /**
     * Holds the recipes of every loaded page, with a null entry marking the ad slot. It survives
     * view re-creation, which is why onActivityCreated checks whether it is empty.
     */
    private ArrayList<Recipe> mRecipesList = new ArrayList<>();
    private Theme mTheme;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when tracking is requested before the theme is known; onThemeResponseEvent then sends
     * it.
     */
    private boolean mShouldTrack = false;
    /**
     * Page for the next recipe request. The first request sends no page, and each accepted
     * response increments it, so the next request asks for page 2.
     */
    private int mNextPage = 1;
    private SpacesItemDecoration mSpacesItemDecoration;
    private PagingOnScrollListener pagingOnScrollListener;
    private int themePosition = -1;

    // newInstance constructor for creating fragment with arguments
    public static ThemeFragment newInstance(int themeId, int position) {
        ThemeFragment fragment = new ThemeFragment();
        // Kept only as a field, not in the arguments. A fragment re-created by the system
        // therefore keeps -1, and getCachedTheme finds nothing.
        fragment.themePosition = position;

        // necessary for fragment recreation, so Theme id is not destroyed
        Bundle args = new Bundle();
        args.putInt("themeId", themeId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tablets get a two-column grid. Recipes and ads take one column each, so two recipes sit
        // side by side.
        if (BelsatroApp.getRes().getBoolean(R.bool.isTablet)) {
            mLayoutManager = new GridLayoutManager(BelsatroApp.getInstance(), 2);
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = mAdapter.getItemViewType(position);
                    // header and footer items span the whole width of the grid
                    if (type == RecipesAdapter.VIEW_TYPE_HEADER || type == -1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });

            mSpacesItemDecoration = new SpacesItemDecoration(R.dimen.four_dp, 2, mRecyclerView, getActivity(), true);
            mRecyclerView.addItemDecoration(mSpacesItemDecoration);
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mSpacesItemDecoration = new SpacesItemDecoration(R.dimen.four_dp, getActivity(), true);
            mRecyclerView.addItemDecoration(mSpacesItemDecoration);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Removes every scroll listener, so only the Picasso and paging listeners added in this
        // method remain.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));

        // The assignment inside the condition keeps a theme that is already held, otherwise tries
        // the cached list and stores the result. The theme is requested only when both fail, and
        // onThemeResponseEvent handles the answer.
        if (mTheme == null && (mTheme = getCachedTheme()) == null) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("theme_id", getArguments().getInt("themeId"));
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_THEMES, requestParams));
        } else {
            initAdapter();
            // With a theme but no recipes, the first page is requested without a page parameter.
            if (mRecipesList.isEmpty()) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("theme_id", mTheme != null ? mTheme.getId() : getArguments().getInt("themeId"));
                bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
            } else {
                // Rebuilds the spacing exclusions for retained data: 0 for the header, plus the
                // adapter position (index + 1) of any null among the first four entries. An ad at
                // index 2 gives [0, 3], matching what onGetRecipes set.
                ArrayList<Integer> adPositions = new ArrayList<>();
                adPositions.add(0);
                int i = 0;
                while (i <= 3 && i < mRecipesList.size()) {
                    if (mRecipesList.get(i) == null) {
                        adPositions.add(i + 1);
                    }
                    ++i;
                }
                mSpacesItemDecoration.setExcludeList(adPositions);
                mAdapter.setItemList(mRecipesList);
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        // check if feed is at end
        if (!mRecipesList.isEmpty() && !pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            mAdapter.onPagingEndOfFeed();
        }

        // The previous listener is passed on only when recipes are retained; a fresh start passes
        // null.
        pagingOnScrollListener = new PagingOnScrollListener(mLayoutManager, this,
                mRecipesList.isEmpty() ? null : pagingOnScrollListener);
        mRecyclerView.addOnScrollListener(pagingOnScrollListener);
    }

    private void initAdapter() {
        // Destroys the previous adapter's ad holders before the adapter is replaced.
        if (mAdapter != null) {
            mAdapter.clearAdViewHolderList();
        }
        // The adapter binds its header to the theme in its constructor, so it is only built once
        // mTheme is set.
        mAdapter = new RecipesAdapter(mRecyclerView, mTheme);
        mRecyclerView.setAdapter(mAdapter);
    }

    private Theme getCachedTheme() {
        // Accepts the cached theme only if themePosition is inside MainActivity.themeList and the
        // theme's id equals the argument id. Otherwise it returns null and the theme is fetched.
        int id = getArguments().getInt("themeId", -1);
        if (MainActivity.themeList != null
                && themePosition >= 0
                && MainActivity.themeList.size() > themePosition) {
            Theme theme = MainActivity.themeList.get(themePosition);

            if (theme.getId() == id) {
                return theme;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter stays with the fragment; only its ad holders are destroyed along with the
        // view.
        if (mAdapter != null) {
            mAdapter.clearAdViewHolderList();
        }
    }

    @Override
    public void onSendNextRequest() {
        final RequestParams requestParams = new RequestParams();
        // Asks for page mNextPage, for example "2" after the first response.
        requestParams.put("theme_id", mTheme.getId());
        requestParams.put("page", Integer.toString(mNextPage));
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        // Any retrofit error before the first recipes arrive replaces the whole screen with the
        // no-connection image. Once recipes are shown, only the adapter's paging state reports the
        // error.
        if (mRecipesList.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

            // The visibility check keeps repeated errors from replaying the fade-in.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));

                Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.fade_in);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(animation);
            }
        } else {
            // set viewholder state
            mAdapter.onPagingRetrofitError();
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        mNoConnectionImageView.setVisibility(View.GONE);

        // Without a theme, the whole load starts over with the theme request.
        if (mTheme == null) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("theme_id", getArguments().getInt("themeId"));
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_THEMES, requestParams));
        } else {
            if (mNextPage == 1) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // if loading indicator is shown, else feed is at end, finished or stopped on error
            if (mNextPage == 1 || pagingOnScrollListener.isShowLoadingIndicator()) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("theme_id", mTheme.getId());

                // Only later pages carry a page parameter, and the adapter is told the retry has
                // started. For example, after two pages mNextPage is 3, so page "3" is requested.
                if (mNextPage > 1) {
                    requestParams.put("page", Integer.toString(mNextPage));
                    mAdapter.onPagingNetworkRetry();
                }

                bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));
            }
        }
    }

    @Subscribe
    public void onThemeResponseEvent(ThemeResponseEvent event) {
        // Ignored once a theme is known. Among the returned themes, only the first whose id
        // matches the argument is used, and the loop stops there.
        if (mTheme == null) {
            if (event.getResponse().getData() != null) {
                for (Theme theme : event.getResponse().getData()) {
                    if (theme.getId() != getArguments().getInt("themeId"))
                        continue;

                    // Clears the no-connection image left by an earlier failure.
                    mNoConnectionImageView.setImageDrawable(null);
                    mTheme = theme;
                    initAdapter();
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("theme_id", mTheme != null ? mTheme.getId() : getArguments().getInt("themeId"));
                    bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_RECIPES, requestParams));

                    // Sends tracking that was requested while the theme was still missing.
                    if (mShouldTrack) {
                        trackTheme();
                    }
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onGetRecipes(ThemeRecipesResponseEvent event) {
        // Responses for other themes are ignored, because Otto delivers each event to every
        // registered subscriber.
        if (mTheme != null && event.getResponse().getData().getThemeId() == mTheme.getId()) {
            mNoConnectionImageView.setImageDrawable(null);
            mRecipesList.addAll(event.getResponse().getData().getRecipeList());

            // Only the first page gets an ad. For example, 5 recipes become r, r, null, r, r, r,
            // which puts the ad at adapter position 3 behind the header, so {0, 3} is excluded.
            if (mNextPage == 1) {
                // place ad after the second recipe
                if (mRecipesList.size() >= 3) {
                    mRecipesList.add(2, null);
                    mSpacesItemDecoration.setExcludeList(new int[]{0, 3});
                }
                // fewer than three recipes: place ad at the end
                else if (mRecipesList.size() > 0) {
                    // With 1 or 2 recipes the ad is appended instead. For example, 2 recipes give
                    // size 3 and exclusions {0, 3}. An empty first page adds no ad.
                    mRecipesList.add(null);
                    mSpacesItemDecoration.setExcludeList(new int[]{0, mRecipesList.size()});
                }
            }

            pagingOnScrollListener.setShowLoadingIndicator(false);
            mAdapter.setItemList(mRecipesList);
            mAdapter.notifyDataSetChanged();

            // fade out progress bar, fade in recycler view
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                // if it is first load
                Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.fade_out);
                mProgressBar.startAnimation(animation);
                // The progress bar is hidden only after the fade-out's duration, so the animation
                // can finish first.
                mProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, animation.getDuration());

                animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_grow_fade_in_from_bottom);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.startAnimation(animation);
            }

            // The response's hasMore flag decides whether reaching the end of the list requests
            // another page.
            pagingOnScrollListener.setShouldLoadOnScrollEnd(event.getResponse().getPagination().hasMore());
            // Makes onSendNextRequest and retries ask for the following page.
            mNextPage++;

            if (!pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
                // set feed to end
                mAdapter.onPagingEndOfFeed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the fade animations so none keeps running while the fragment is paused.
        mProgressBar.clearAnimation();
        mRecyclerView.clearAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_theme, null);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Sends a screen view for the theme now if it is loaded. Otherwise mShouldTrack defers it
     * until onThemeResponseEvent sets the theme.
     */
    public void trackTheme() {
        if (mTheme != null) {
            tracker.Screens().add(mTheme.getTitle()).setLevel2(8).sendView();
            BelsatroApp.trackOewa();
            mShouldTrack = false;
        } else {
            mShouldTrack = true;
        }
    }

}
