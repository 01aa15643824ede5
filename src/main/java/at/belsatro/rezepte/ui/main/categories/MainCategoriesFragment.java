/*
 * Shows the recipe categories as a grid and drives its progress, grid and no-connection states
 * from bus events. onStart posts a GET_CATEGORIES load request while nothing is cached. The
 * response handler fills the list and reveals the grid. An error shows the no-connection image if
 * the list is empty, and a retry event hides that image and either asks again or shows what is
 * cached. mCategoryList is a field, not view state, so a recreated view reuses the loaded
 * categories without a new request.
 */
package at.belsatro.rezepte.ui.main.categories;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.category.Category;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.CategoryResponseEvent;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Main Recipe Categories Fragment
 */
public class MainCategoriesFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    CircleProgressBar mProgressBar;
    @BindView(R.id.imageViewNoConnection)
    ImageView mNoConnectionImageView;

    /**
     * The adapter holds this same list instance, so clearing and refilling it changes what the
     * adapter shows.
     */
    ArrayList<Category> mCategoryList = new ArrayList<>();
    CategoriesAdapter mAdapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The column count comes from a resource and is shared by the spacing decoration and the
        // GridLayoutManager, so both split the width the same way.
        int numberOfColumns = getResources().getInteger(R.integer.categoryFragmentRecyclerViewColumns);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.list_drawable_padding_horizontal, numberOfColumns, mRecyclerView,getActivity()));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));

        mAdapter = new CategoriesAdapter();
        // The list may still be empty here; it fills when the response event arrives.
        mAdapter.setCategoryList(mCategoryList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root's XML layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_main_categories, null);
        // Binding here fills the fields that onActivityCreated and the handlers use later.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // With cached categories, no request is made; the progress bar is hidden and the grid is
        // shown at once.
        if (mCategoryList.isEmpty()) {
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.GET_CATEGORIES));
        } else {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        // Errors are ignored once categories are on screen, so a failed request never hides loaded
        // data.
        if (mCategoryList.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

            // This check keeps repeated errors from reloading the drawable and replaying the pop
            // animation.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));

                Animation popAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.detail_item_appearing);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(popAnimation);
            }
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        mNoConnectionImageView.setVisibility(View.GONE);

        // With an empty list, the progress bar returns and the request is sent again; otherwise
        // the cached grid is just shown again.
        if (mCategoryList.isEmpty()) {
            mProgressBar.setVisibility(View.VISIBLE);
            bus.post(new GenericBelsatroLoadDataEvent<Category>(BelsatroLoadDataEnum.GET_CATEGORIES));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onGetCategories(CategoryResponseEvent event) {
        // Drops the no-connection drawable, which may still be set from an earlier error.
        mNoConnectionImageView.setImageDrawable(null);
        // When the response has null data, the old list and adapter stay unchanged, but the rest
        // of this method still runs.
        if (event.getResponse().getData() != null) {
            mCategoryList.clear();
            mCategoryList.addAll(event.getResponse().getData());
            mAdapter.setCategoryList(mCategoryList);
            mAdapter.notifyDataSetChanged();
        }

        Animation disappearProgress = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.progress_disappear);
        mProgressBar.startAnimation(disappearProgress);
        // Hiding is delayed by the animation's duration so the bar fades out before it becomes
        // GONE.
        mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), disappearProgress.getDuration());

        Animation popAnimation = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.detail_item_appearing);
        // The grid is made visible and animated whether or not new data arrived.
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.startAnimation(popAnimation);

    }
}
