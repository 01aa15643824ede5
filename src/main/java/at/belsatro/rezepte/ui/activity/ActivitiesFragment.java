/*
 * Shows a pageable list of activity items in a RecyclerView inside a pull-to-refresh layout,
 * requesting them over the event bus ten at a time, ordered by start time with the newest first.
 * Requests go out as bus events, and responses and failures come back to the @Subscribe methods.
 * Those methods append to mActivitiesList, hand the list to the adapter and swap between the
 * progress bar, the list and the no-connection image. A PagingOnScrollListener calls
 * onSendNextRequest near the list end, using the current item count as offset, and is re-armed
 * after each non-empty page. onStart always restarts from the first page.
 */
package at.belsatro.rezepte.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RequestUnsuccessfulEvent;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericSocialLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ActivitiesResponseEvent;
import at.belsatro.rezepte.ui.PagingOnScrollListener;
import at.belsatro.rezepte.ui.PagingOnScrollListener.OnSendNextRequestListener;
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

public class ActivitiesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnSendNextRequestListener {
    /**
     * Page size, sent as the limit of every request.
     */
    private final static int ENTRY_LIMIT = 10;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.circle_progress_bar)
    CircleProgressBar mProgressBar;
    @BindView(R.id.no_connection)
    ImageView mNoConnectionImageView;

    ActivityItemsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Belongs to the fragment rather than its views, so it survives view recreation; each
     * follow-up request uses its size as the offset.
     */
    private List<ActivityItem> mActivitiesList = new ArrayList<>();
    /**
     * Counts successful responses. The "offset" sent is the number of items already loaded.
     */
    private int mNextPage = 0;
    /**
     * Kept across view recreation so the new listener can inherit the armed state of the old one.
     */
    private PagingOnScrollListener pagingOnScrollListener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two-column grid when the multi-column resource flag is set
        if (BelsatroApp.getRes().getBoolean(R.bool.multi_column)) {
            mLayoutManager = new GridLayoutManager(BelsatroApp.getInstance(), 2);

            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items whose view type is -1 fill both columns; every other item takes one.
                    return mAdapter.getItemViewType(position) == -1 ? 2 : 1;
                }
            });

            mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.padding_small, 2, mRecyclerView,
                    getActivity()));
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.padding_small, getActivity()));
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Removes any earlier listeners so that only the image-loading listener and the paging
        // listener below are attached.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));
        mAdapter = new ActivityItemsAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // On first creation the field is still null, so the listener starts disarmed; on a
        // recreated view it inherits the previous armed flag.
        pagingOnScrollListener = new PagingOnScrollListener(mLayoutManager, this, pagingOnScrollListener);
        mRecyclerView.addOnScrollListener(pagingOnScrollListener);
        // If items are already held and paging was switched off, the feed had ended, so the new
        // adapter shows its end-of-feed state right away.
        if (!mActivitiesList.isEmpty() && !pagingOnScrollListener.isShouldLoadOnScrollEnd())
            mAdapter.onPagingEndOfFeed();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Shows the progress bar and hides the list until the first response swaps them back.
        mProgressBar.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mActivitiesList.clear();
        mNextPage = 0;
        // Paging stays disarmed until the first page arrives, so scrolling cannot send an offset
        // request for a list that was just cleared.
        pagingOnScrollListener.setShouldLoadOnScrollEnd(false);
        pagingOnScrollListener.setShowLoadingIndicator(false);

        RequestParams params = new RequestParams();
        params.put("limit", Integer.toString(ENTRY_LIMIT));
        params.put("order", "start_datetime DESC");
        // No offset, so the server returns the first page.
        bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_ACTIVITIES, params));
    }

    @Subscribe
    public void onRequestUnsuccessfulEvent(RequestUnsuccessfulEvent event) {
        onErrorEvent();
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        onErrorEvent();
    }

    /**
     * Both failure events end here. With nothing loaded, the full-screen no-connection image
     * replaces the progress bar and the list; otherwise the adapter shows its paging error.
     */
    private void onErrorEvent() {
        if (mActivitiesList.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            // Skips the image setup and fade-in when the image is already visible, so repeated
            // failures do not restart the animation.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(
                        Alpha8DrawableCache.NO_CONNECTION));
                Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(),
                        R.anim.fade_in_fast);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(animation);
            }
        } else
            mAdapter.onPagingRetrofitError();
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        mNoConnectionImageView.setVisibility(View.GONE);
        // mNextPage 0 means no response has arrived yet, so the retry is a first-page load with
        // the progress bar showing.
        if (mNextPage == 0)
            mProgressBar.setVisibility(View.VISIBLE);

        // Later pages are retried only when a page request was pending. showLoadingIndicator marks
        // that state from the paging trigger until a response clears it.
        if (mNextPage == 0 || pagingOnScrollListener.isShowLoadingIndicator()) {
            RequestParams params = new RequestParams();
            params.put("limit", Integer.toString(ENTRY_LIMIT));
            params.put("order", "start_datetime DESC");
            if (mNextPage > 0) {
                // Example: with 20 items loaded the retry asks for offset 20, the same request the
                // scroll listener would have sent.
                params.put("offset", Integer.toString(mActivitiesList.size()));
                mAdapter.onPagingNetworkRetry();
            }
            bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_ACTIVITIES,
                    params));
        }
    }

    @Subscribe
    public void onActivitiesResponseEvent(ActivitiesResponseEvent event) {
        mNoConnectionImageView.setImageDrawable(null);
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh response replaces the list instead of appending to it.
        if (event.isRefresh()) {
            mActivitiesList.clear();
            mNextPage = 0;
        }

        mActivitiesList.addAll(event.getActivityList());
        pagingOnScrollListener.setShowLoadingIndicator(false);

        mAdapter.setItemList(mActivitiesList);
        mAdapter.notifyDataSetChanged();

        // The list is hidden only after onStart or after a failure with nothing loaded. In that
        // case the progress bar fades out and is hidden once the fade's duration has passed, and
        // the list fades in.
        if (mSwipeRefreshLayout.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(),
                    R.anim.fade_out_fast);

            mProgressBar.startAnimation(animation);
            mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE),
                    animation.getDuration());

            animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.fade_in_fast);

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.startAnimation(animation);
        }

        // Only an empty page ends paging. A short page of, say, 3 items still arms another
        // request, and that request's empty answer then ends it.
        pagingOnScrollListener.setShouldLoadOnScrollEnd(!event.getActivityList().isEmpty());
        // Counts successful responses; the retry handler reads only whether it is zero.
        ++mNextPage;

        if (!pagingOnScrollListener.isShouldLoadOnScrollEnd())
            mAdapter.onPagingEndOfFeed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_recycler_view, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from the refresh layout when its view goes away.
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onRefresh() {
        // Posts the first-page request without an offset; whether the list is replaced depends on
        // the refresh flag of the response.
        RequestParams params = new RequestParams();
        params.put("limit", Integer.toString(ENTRY_LIMIT));
        params.put("order", "start_datetime DESC");

        bus.post(new GenericSocialLoadDataEvent<>(SocialLoadDataEnum.GET_ACTIVITIES, params));
    }

    @Override
    public void onSendNextRequest() {
        RequestParams params = new RequestParams();
        params.put("limit", Integer.toString(ENTRY_LIMIT));
        params.put("order", "start_datetime DESC");
        // The offset skips every item already held, so the server continues after the last one.
        params.put("offset", Integer.toString(mActivitiesList.size()));

        BelsatroApp.getBus().post(new GenericSocialLoadDataEvent<>(
                SocialLoadDataEnum.GET_ACTIVITIES, params));
    }
}
