/*
 * Lists the themes of one category in a grid, fetching them over the event bus. The category comes
 * from the arguments in onCreate. onActivityCreated builds the grid and adapter, and onStart
 * either reuses the themes already held in mThemesList or posts a delayed GET_THEMES request. Bus
 * handlers fill the list from the response, show a no-connection image on errors while it is
 * empty, and request again on retry. mThemesList lives on the fragment instance, so it outlasts
 * view recreation.
 */
package at.belsatro.rezepte.ui.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ThemeResponseEvent;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.themeRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.themeProgressBar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.themeNoConnectionImageView)
    ImageView mNoConnectionImageView;

    /**
     * Read from the arguments in onCreate; its id keys every themes request and its title names
     * the tracked screen.
     */
    Category mCategory;
    /**
     * Cache of loaded themes; being empty means nothing has loaded yet, which decides whether to
     * request, show errors or retry.
     */
    List<Theme> mThemesList = new ArrayList<>();
    CategoryThemesAdapter mAdapter;


    public static CategoryFragment newInstance(Category _category) {
        CategoryFragment frag = new CategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", Parcels.wrap(_category));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCategory = (Category) Parcels.unwrap(getArguments().getParcelable("category"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateBackLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.edit_theme)));

        // The column count comes from resources and is shared by the span lookup and the item
        // decoration.
        int numberOfColumns = BelsatroApp.getRes().getInteger(R.integer.grid_column_count);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mAdapter is read when the lookup is called, and it is assigned below before any
                // layout runs. For example, with 2 columns, types 0 and -1 take both spans and any
                // other type takes 1, so two of those fit in a row.
                int viewType = mAdapter.getItemViewType(position);
                // view types 0 and -1 span the full row
                return (viewType == 0
                        || viewType == -1) ? numberOfColumns : 1;
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.theme_padding, numberOfColumns, mRecyclerView, getActivity(), true));
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Removes earlier listeners so exactly one PicassoOnScrollListener is attached.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));

        mAdapter = new CategoryThemesAdapter(mRecyclerView, mCategory);
        mRecyclerView.setAdapter(mAdapter);
        tracker.Screens()
                .add(mCategory.getTitle())
                .setLevel2(2)
                .sendView();
        BelsatroApp.trackOewa();
    }

    @Override
    public void onStart() {
        super.onStart();

        // initialize list view
        if (mThemesList.isEmpty()) {
            // start backend themes request delayed
            mRecyclerView.postDelayed(() -> {
                RequestParams params = new RequestParams();
                params.put("api_category_id", Integer.toString(mCategory.getId()));

                // request themes
                bus.post(new GenericBelsatroLoadDataEvent<>(
                        BelsatroLoadDataEnum.GET_THEMES, params));
            }, getResources().getInteger(R.integer.recyclerview_animation_duration) + 25);

        } else {
            // On return with cached themes, the adapter gets the list again and the grid is shown
            // without a request or animation.
            mAdapter.setItemList(mThemesList);
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        // Errors are shown only while no themes are loaded; a filled grid stays visible.
        if (mThemesList.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

            // The visibility check stops repeated errors from restarting the fade-in.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                Animation anim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(),
                        R.anim.fade_in);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(anim);
            }
        }
    }

    @Subscribe
    public void onNetworkRetryEvent(NetworkRetryEvent event) {
        // Retries are ignored once themes are loaded.
        if (mThemesList.isEmpty()) {
            mNoConnectionImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            // start backend themes request and show progressBar
            RequestParams params = new RequestParams();
            params.put("api_category_id", Integer.toString(mCategory.getId()));

            // request themes
            bus.post(new GenericBelsatroLoadDataEvent<>(
                    BelsatroLoadDataEnum.GET_THEMES, params));
        }
    }

    @Subscribe
    public void onGetThemes(ThemeResponseEvent event) {
        // reset NoConnectionImageView drawable
        mNoConnectionImageView.setImageDrawable(null);
        // get themes from response and notify adapter that data has been changed
        mThemesList.clear();
        // When data is null, the list stays cleared and the adapter is not told, yet the grid is
        // still revealed below.
        if (event.getResponse().getData() != null) {
            mThemesList.addAll(event.getResponse().getData());
            mAdapter.setItemList(mThemesList);
            mAdapter.notifyDataSetChanged();
        }

        // hide progressBar and show recycler view with animations

        Animation progressAnim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.slide_out_left);
        mProgressBar.startAnimation(progressAnim);
        // Hidden only after the slide-out's duration, so the animation plays before the bar
        // disappears.
        mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), progressAnim.getDuration());

        Animation recyclerAnim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.content_fade_in);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.startAnimation(recyclerAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, as the lint suppression notes; ButterKnife then binds the
        // three view fields inside v.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.fragment_category, null);
        ButterKnife.bind(this, v);
        return v;
    }

}
