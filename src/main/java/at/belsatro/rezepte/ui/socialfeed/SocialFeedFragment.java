/*
 * Loads the social feed in pages of ENTRY_LIMIT entries by posting request events on the bus, and
 * shows them in a list or a two-column staggered grid. Requests are sent on start, on
 * pull-to-refresh, when scrolling reaches the end, and on a network retry. Results and errors come
 * back through the @Subscribe methods. mSocialFeedList holds every entry loaded so far: its size
 * is the offset of the next page, and whether it is empty decides between the full-screen states
 * (progress bar or no-connection image) and the adapter's paging states.
 */
package at.belsatro.rezepte.ui.socialfeed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.feed.SocialFeed;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.SocialFeedResponseEvent;
import at.belsatro.rezepte.ui.PagingOnScrollListener;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SocialFeedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PagingOnScrollListener.OnSendNextRequestListener {

    private static final int ENTRY_LIMIT = 10;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Lives as long as the fragment instance, not its view, so onStart can rebind kept entries
     * instead of fetching again.
     */
    private List<SocialFeed> mSocialFeedList = new ArrayList<>();
    /**
     * Counts successful responses. The "offset" sent is the number of entries already loaded. A
     * refresh resets it to 0, and the same response then raises it to 1.
     */
    private int mNextPage = 0;
    private SocialFeedAdapter mAdapter;
    private PagingOnScrollListener pagingOnScrollListener;

    @BindView(R.id.fragment_socialfeed_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_socialfeed_no_conn_imageview)
    ImageView mNoConnectionImageView;

    @BindView(R.id.fragment_socialfeed_progressbar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.fragment_socialsearch_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A boolean resource picks grid or list layout.
        if (BelsatroApp.getRes().getBoolean(R.bool.useGridForSocialFeed)) {
            mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The decoration gets the column count 2, matching the grid's span count.
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.spacing_feedDecoration, 2, mRecyclerView, getActivity()));
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.spacing_feedDecoration, getActivity()));

        }
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Removes any listeners already on the view, so only the Picasso and paging listeners
        // added below remain.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));
        mAdapter = new SocialFeedAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The previous listener is handed to the new one. It is null on the first call.
        pagingOnScrollListener = new PagingOnScrollListener(mLayoutManager, this, pagingOnScrollListener);
        mRecyclerView.addOnScrollListener(pagingOnScrollListener);

        // Restores the end-of-feed state on the newly created adapter when entries exist and
        // paging had already stopped.
        if (!mSocialFeedList.isEmpty() && !pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            mAdapter.onPagingEndOfFeed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start requests the newest entries without an offset. Otherwise the kept
        // entries are shown at once and the progress bar is hidden.
        if (mSocialFeedList.isEmpty()) {
            RequestParams params = new RequestParams();
            params.put("limit", Integer.toString(ENTRY_LIMIT));
            params.put("order", "created_datetime DESC");
            bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_SOCIAL_FEED_ENTRIES, params));
        } else {
            mAdapter.setItemList(mSocialFeedList);
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onRequestUnsuccessfulEvent(RequestUnsuccessfulEvent requestUnsuccessfulEvent) {
        onErrorEvent();
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        onErrorEvent();
    }

    /**
     * Both error events stop the refresh spinner. With nothing loaded, the list area is hidden and
     * the no-connection image fades in; the visibility check keeps the fade from restarting on
     * repeated errors. With entries loaded, the adapter shows a paging error instead.
     */
    private void onErrorEvent() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mSocialFeedList.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                Animation fadeInAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.alpha_show_anim);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(fadeInAnimation);
            }
        } else {
            mAdapter.onPagingRetrofitError();
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        mNoConnectionImageView.setVisibility(View.GONE);

        // mNextPage is 0 only before the first successful response, so the full-screen progress
        // bar comes back only for the first page.
        if (mNextPage == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // a retry at a position further down the recyclerview IS possible
        if (mNextPage == 0 || pagingOnScrollListener.isShowLoadingIndicator()) {
            RequestParams params = new RequestParams();
            params.put("limit", Integer.toString(ENTRY_LIMIT));
            params.put("order", "created_datetime DESC");
            if (mNextPage > 0) {
                params.put("offset", Integer.toString(mSocialFeedList.size()));
                mAdapter.onPagingNetworkRetry();
            }
            bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_SOCIAL_FEED_ENTRIES, params));
        }
    }

    @Subscribe
    public void onSocialFeedResponseEvent(SocialFeedResponseEvent event) {
        // Clears the no-connection image left by an earlier error.
        mNoConnectionImageView.setImageDrawable(null);
        mSwipeRefreshLayout.setRefreshing(false);

        // A refresh response replaces the list. The counter drops to 0 and the increment below
        // leaves it at 1, the same as after a first load.
        if (event.isRefresh()) {
            mNextPage = 0;
            mSocialFeedList.clear();
        }

        mSocialFeedList.addAll(event.getFeedList());
        // Hides the paging loading indicator before the adapter gets the grown list.
        pagingOnScrollListener.setShowLoadingIndicator(false);
        mAdapter.setItemList(mSocialFeedList);
        mAdapter.notifyDataSetChanged();

        // The first result after the full-screen state fades the progress bar out and fades the
        // list area in. The bar is set GONE only after the fade-out's duration, so the animation
        // can finish.
        if (mSwipeRefreshLayout.getVisibility() != View.VISIBLE) {
            final Animation fadeOutAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.alpha_hide_anim);
            mProgressBar.startAnimation(fadeOutAnimation);
            mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), fadeOutAnimation.getDuration());

            final Animation fadeInAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.alpha_show_anim);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.startAnimation(fadeInAnimation);
        }
        // An empty page ends paging. mNextPage is still incremented.
        pagingOnScrollListener.setShouldLoadOnScrollEnd(!event.getFeedList().isEmpty());
        mNextPage++;
        // An empty page turns scroll paging off and lets the adapter show its end-of-feed state.
        if(!pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            mAdapter.onPagingEndOfFeed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Inflates without a parent. ButterKnife then fills the four @BindView fields from this
        // view.
        View view = inflater.inflate(R.layout.fragment_socialfeed, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from the refresh layout when the view goes away.
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * Called by {@link SwipeRefreshLayout.OnRefreshListener} when a refresh needs to happen.
     * Perform any work that you want to execute when a explicit refresh is requested
     * by the user (typically by swiping down.)
     */
    @Override
    public void onRefresh() {
        // Sends the same first-page request as onStart, with no offset.
        RequestParams params = new RequestParams();
        params.put("limit", Integer.toString(ENTRY_LIMIT));
        params.put("order", "created_datetime DESC");
        bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_SOCIAL_FEED_ENTRIES, params));
    }

    @Override
    public void onSendNextRequest() {

        RequestParams params = new RequestParams();
        params.put("limit", Integer.toString(ENTRY_LIMIT));
        params.put("order", "created_datetime DESC");
        // Offset is the number of entries already loaded, for example 30 after three full pages of
        // 10.
        params.put("offset", Integer.toString(mSocialFeedList.size()));

        BelsatroApp.getBus().post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_SOCIAL_FEED_ENTRIES, params));
    }
}
