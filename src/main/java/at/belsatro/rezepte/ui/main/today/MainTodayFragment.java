/*
 * Shows the daily recipe feed fetched from the server one page at a time, in a pull-to-refresh
 * list or, on tablets, a two-column grid. Requests go out as GET_TODAY events on the bus. Answers
 * come back through onGetToday, errors through onRetrofitErrorEvent and retries through
 * onNetworkRetryEvent. mNextPage is shared state: 1 means the next answer replaces the list, and
 * each answer raises it by one. Page 1 also gets null ad slots inserted, whose positions the item
 * decoration skips. The list and its load time live on the fragment, so a recreated view reuses
 * them and reloads only after an hour.
 */
package at.belsatro.rezepte.ui.main.today;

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
import at.belsatro.rezepte.data.model.rest.Today;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.TodayResponseEvent;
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

import org.joda.time.DateTime;

public class MainTodayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PagingOnScrollListener.OnSendNextRequestListener {
    @BindView(R.id.swipeRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.swipeProgressBar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.noConnectionImageView)
    ImageView mNoConnectionImageView;

    /**
     * Replaced each time the view is built; the old adapter's ad holders are cleared first.
     */
    TodayAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SpacesItemDecoration mSpacesItemDecoration;

    private PagingOnScrollListener pagingOnScrollListener;

    /**
     * Outlives the view. Once page 1 is in, it holds the recipes plus null ad slots.
     */
    private List<Today> mTodayList = new ArrayList<>();
    /**
     * Set on every response, and mTodayList only gains items in that same handler, so this is
     * non-null whenever the list has items.
     */
    private DateTime mLastDataLoadedDate = null;

    /**
     * The page the next response stands for: 1 after a refresh, then 2, 3 and so on.
     */
    private int mNextPage = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // init ui
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // grid layout manager
        if(BelsatroApp.getRes().getBoolean(R.bool.isTablet)) {
            mLayoutManager = new GridLayoutManager(BelsatroApp.getInstance(), 2);
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int  position) {
                    // Rows of view type -1 span both columns; all other rows take one.
                    return mAdapter.getItemViewType(position) == -1 ? 2 : 1;
                }
            });
            // Kept in a field so initListsForAds can later tell it which ad positions to skip.
            mSpacesItemDecoration = new SpacesItemDecoration(R.dimen.recipe_card_external_margin, 2, mRecyclerView, getActivity());
            mRecyclerView.addItemDecoration(mSpacesItemDecoration);
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mSpacesItemDecoration = new SpacesItemDecoration(R.dimen.recipe_card_external_margin, getActivity());
            mRecyclerView.addItemDecoration(mSpacesItemDecoration);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));

        // if adapter exists, clear adview viewholder list
        if (mAdapter != null) {
            // When the view is rebuilt but the fragment kept its adapter, the ad holders tied to
            // the old views must be dropped.
            mAdapter.clearAdViewHolderList();
        }

        mAdapter = new TodayAdapter(mRecyclerView);
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);

        pagingOnScrollListener = new PagingOnScrollListener(mLayoutManager, this);
        mRecyclerView.addOnScrollListener(pagingOnScrollListener);

        // If items survive from an earlier view and the new paging listener reports nothing more
        // to load, the end-of-feed row is shown again, because no response will arrive to set it.
        if (!mTodayList.isEmpty() && !pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            mAdapter.onPagingEndOfFeed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // On the first start, page 1 is requested with no page parameter.
        if (mTodayList.isEmpty()) {
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_TODAY));
        } else {
            // If data was loaded at 10:00 and the fragment restarts at 11:05, the hour has passed
            // and the feed refreshes. At 10:40 the kept list is shown again without a request.
            if (mLastDataLoadedDate.plusHours(1).isBeforeNow()) {
                onRefresh();
            } else {
                mAdapter.setItemList(mTodayList);

                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the refresh spinner so it is not left running while the fragment is stopped.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSendNextRequest() {
        // fire request
        RequestParams params = new RequestParams();
        // Asks for the page after the last one received; the response handler then advances
        // mNextPage.
        params.put("page", Integer.toString(mNextPage));
        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_TODAY,
                params));
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        // There are three cases. If a pull-to-refresh failed, only its spinner stops and the old
        // list stays. If a later page failed, the adapter shows its paging error. If nothing is
        // loaded yet, the full-screen no-connection image replaces the list.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (!mTodayList.isEmpty()) {
            mAdapter.onPagingRetrofitError();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);

            // check if we already displayed the error (otherwise animation is triggered again)
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                Animation errorAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.splash_anim);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(errorAnimation);
            }
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        mNoConnectionImageView.setVisibility(View.GONE);

        // Page 1 gets the full-screen spinner and a request without a page parameter. A later page
        // is retried only while the paging listener shows its loading row; that request carries
        // the page number, and the adapter leaves its error state.
        if (mNextPage == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mNextPage == 1 || pagingOnScrollListener.isShowLoadingIndicator()) {
            // fire request
            RequestParams params = new RequestParams();
            if (mNextPage > 1) {
                params.put("page", Integer.toString(mNextPage));
                mAdapter.onPagingNetworkRetry();
            }
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_TODAY,
                    params));
        }
    }

    @Subscribe
    public void onGetToday(final TodayResponseEvent event) {
        // Clears any no-connection image left from an earlier failure.
        mNoConnectionImageView.setImageDrawable(null);

        // Marks the data as fresh and hides the paging loading row, whether or not data came back.
        mLastDataLoadedDate = DateTime.now();
        pagingOnScrollListener.setShowLoadingIndicator(false);
        if (event.getResponse().getData() != null) {
            // A page-1 response replaces the whole list with its data. Later pages are appended.
            if (mNextPage == 1) {
                mTodayList.clear();
            }
            mTodayList.addAll(event.getResponse().getData());

            // Must run after the list is filled and before it goes to the adapter. It inserts null
            // ad slots whose positions the decoration must skip. Only page 1 gets them.
            if (mNextPage == 1) {
                initListsForAds();
            }

            mAdapter.setItemList(mTodayList);
            mAdapter.notifyDataSetChanged();
        }

        mSwipeRefreshLayout.setRefreshing(false);

        // check if progressbar is visible, if so, just hide progress bar and show recycler view
        if (mSwipeRefreshLayout.getVisibility() != View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.abc_popup_exit);
            mProgressBar.startAnimation(anim);
            mProgressBar.postDelayed(new Runnable() {

                public void run() {
                    mProgressBar.setVisibility(View.GONE);
                }
            }, anim.getDuration());

            Animation animation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.splash_anim);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.startAnimation(animation);
        }

        // Paging continues only while the server reports more. mNextPage advances even when the
        // response had no data.
        pagingOnScrollListener.setShouldLoadOnScrollEnd(event.getResponse().getPagination().hasMore());
        mNextPage++;
        if (!pagingOnScrollListener.isShouldLoadOnScrollEnd()) {
            mAdapter.onPagingEndOfFeed();
        }
    }

    /**
     * For example, 5 recipes become 7 entries with nulls at positions 2 and 6, and the decoration
     * skips {2, 6}. With 1 to 3 recipes only a trailing null is added, so 2 recipes give the
     * exclude list {2}. An empty list gets no slots.
     */
    private void initListsForAds() {
        if (mTodayList.size() > 3) {
            // add empty card at top positions
            mTodayList.add(2, null);

            // add empty card at last position
            mTodayList.add(null);

            mSpacesItemDecoration.setExcludeList(new int[] { 2, mTodayList.size() - 1 });
        } else if (mTodayList.size() > 0) {
            mTodayList.add(null);

            mSpacesItemDecoration.setExcludeList(new int[] { mTodayList.size() - 1 });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_layout_with_swipe, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // don't listen on now
        mSwipeRefreshLayout.setOnRefreshListener(null);

        // The ad holders belong to the destroyed views, so they are dropped here too.
        mAdapter.clearAdViewHolderList();
    }

    @Override
    public void onRefresh() {
        // Paging stops until the page-1 answer sets it again from the server's flag. Setting
        // mNextPage back to 1 makes that answer replace the whole list.
        pagingOnScrollListener.setShouldLoadOnScrollEnd(false);
        pagingOnScrollListener.setShowLoadingIndicator(false);

        mNextPage = 1;
        mAdapter.onPagingNetworkRetry();

        bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_TODAY));
    }
}
