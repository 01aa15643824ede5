/*
 * Shows the user's saved favourite recipes from the local Realm store as a list, or as a
 * two-column grid on tablets, and switches to a no-content message when there are none.
 * onActivityCreated queries the favourites and builds the list. onResume redraws it and attaches a
 * Realm change listener so edits show at once, and onPause detaches that listener. A
 * FavoritesChangedEvent from the bus replaces the query results and moves the listener onto the
 * new ones. updateFavorites is the one method that pushes the current results into the adapter and
 * decides which view is visible.
 */
package at.belsatro.rezepte.ui.main.favorites;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.decoration.SpacesItemDecoration;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.events.FavoritesChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class MainFavoritesFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.noContentTextView)
    TextView mNoContentTextView;

    @BindView(R.id.progressBar)
    CircleProgressBar mProgressBar;

    /**
     * Built at the end of onActivityCreated. The span lookup reads it only when the grid lays out,
     * and that happens after the adapter has been set.
     */
    RecipesAdapter mAdapter;
    /**
     * Live Realm query results. This is null until onActivityCreated runs, so onResume and
     * updateFavorites depend on that call having happened first.
     */
    RealmResults<RealmRecipeFavorite> mRecipesList = null;
    /** Follows the favourites while this screen is resumed, on whichever results it holds. */
    private final RealmChangeListener mFavoritesListener = new RealmChangeListener() {

        @Override
        public void onChange(Object element) {
            updateFavorites();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init ui
        mRecipesList = Datastore.Favorites.getAllFavorites();

        // grid layout manager
        if(BelsatroApp.getRes().getBoolean(R.bool.isTablet)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(BelsatroApp.getInstance(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(final int position) {
                    // RecipesAdapter gives view type -1 to any position past the favourites, and
                    // those rows fill both columns; recipe cards take one column each. With 3
                    // favourites, position 3 spans the whole row.
                    return mAdapter.getItemViewType(position) == -1 ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.recipe_card_external_margin, 2, mRecyclerView, getActivity()));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(R.dimen.recipe_card_external_margin, getActivity()));
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Drops scroll listeners left over from an earlier view before the Picasso listener is
        // added, so none pile up.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(getActivity()));

        // init adapter
        mAdapter = new RecipesAdapter(mRecyclerView);
        // Stable ids let the animator match cards across notifyDataSetChanged. RecipesAdapter
        // derives them from recipe ids.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws first so that changes made while paused still show, since no listener was
        // attached then.
        updateFavorites();

        mRecipesList.addChangeListener(mFavoritesListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes every listener on these results, not only mFavoritesListener.
        mRecipesList.removeAllChangeListeners();
    }

    @Subscribe
    public void onFavoritesChangedEvent(FavoritesChangedEvent event) {
        // The old results must lose the listener before the field is replaced, or they would keep
        // triggering redraws.
        mRecipesList.removeAllChangeListeners();
        mRecipesList = Datastore.Favorites.getAllFavorites();
        mRecipesList.addChangeListener(mFavoritesListener);
        updateFavorites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the view fields before onActivityCreated, which uses them.
        View view = inflater.inflate(R.layout.loading_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void updateFavorites() {
        // Full rebind: the adapter receives the current results and redraws every row, with no
        // per-item change notices.
        mAdapter.setItemList(mRecipesList);
        mAdapter.notifyDataSetChanged();

        // The loading spinner is hidden on the first update and stays hidden. An empty list shows
        // only the message.
        mProgressBar.setVisibility(View.GONE);
        if(mRecipesList.isEmpty()) {
            mNoContentTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoContentTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
