/*
 * Turns the search results into rows, where a null entry in the item list marks an ad slot and the
 * GET_RECIPES load type is handed to the superclass. getItemViewType sorts each position into
 * recipe, ad or -1. onCreateItemViewHolder then builds the matching holder. Each ad holder is
 * tracked so its owner can destroy them all through clearAdViewHolderList before replacing the
 * adapter.
 */
package at.belsatro.rezepte.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.viewholders.BannerAdViewHolder;
import at.belsatro.rezepte.ui.viewholders.RecipeViewHolder;
import at.belsatro.rezepte.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class RecipesAdapter extends LoadingIndicatorAdapter<Recipe> {

    static final int VIEW_TYPE_RECIPE = 1;

    static final int VIEW_TYPE_AD = 2;

    /**
     * Passed to Utils.createAdViewHolder each time an ad row is created, and emptied only by
     * clearAdViewHolderList.
     */
    private List<BannerAdViewHolder> mAdViewHolderList = new ArrayList<>();

    public RecipesAdapter(final RecyclerView recyclerView) {
        super(recyclerView, BelsatroLoadDataEnum.GET_RECIPES);
    }

    /**
     * Calls onDestroy on every tracked ad holder and then empties the list, so a second call does
     * nothing.
     */
    public void clearAdViewHolderList() {
        for (BannerAdViewHolder viewHolder : mAdViewHolderList) {
            viewHolder.onDestroy();
        }
        mAdViewHolderList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup viewGroup, final int i) {
        if (i == VIEW_TYPE_RECIPE) {
            return Utils.createViewHolder(viewGroup, R.layout.card_recipe, RecipeViewHolder::newInstanceWithRecipes);
        } else {
            return Utils.createAdViewHolder(viewGroup, mAdViewHolderList, "app/liste", true);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Example: with five items and null at index 2, position 2 gives VIEW_TYPE_AD, position 4
        // gives VIEW_TYPE_RECIPE and position 5 gives -1.
        if (position < itemList.size()) {
            if (itemList.get(position) == null) {
                return VIEW_TYPE_AD;
            } else {
                return VIEW_TYPE_RECIPE;
            }
        } else {
            return -1;
        }
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Only recipe rows are bound to data, and ad rows are left as created.
        if (getItemViewType(position) == VIEW_TYPE_RECIPE) {
            ((RecipeViewHolder) viewHolder).bind(itemList, position);
        }
    }
}
