/*
 * Feeds favourite recipes to the favourites list as recipe cards, built on a loading-indicator
 * adapter. Positions past the items belong to the inherited indicator row, which gets view type -1
 * and id 0.
 */
package at.belsatro.rezepte.ui.main.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.viewholders.RecipeViewHolder;
import at.belsatro.rezepte.utils.Utils;

public class RecipesAdapter extends LoadingIndicatorAdapter<RealmRecipeFavorite> {

    static final int VIEW_TYPE_RECIPE = 1;

    public RecipesAdapter(RecyclerView recyclerView) {
        // No load type is passed. The indicator switches to its end-of-feed layout at once,
        // because the fragment gets all favourites from a single query rather than page by page.
        super((ViewGroup) recyclerView, (BelsatroLoadDataEnum) null);
        mLoadingIndicatorViewHolder.enableEndOfFeedLayout();
    }

    @Override
    public long getItemId(int position) {
        // just generate unique ids
        return position < itemList.size() ? itemList.get(position).getRecipe().getRecipeId() * 10 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the row after the items; the fragment's span lookup makes that row span the
        // full grid width.
        return position < itemList.size() ? VIEW_TYPE_RECIPE : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read here, so every item holder is a recipe card built from card_recipe
        // and set up for favourites.
        return Utils.createViewHolder(parent, R.layout.card_recipe, new Utils.Func1() {

            @Override
            public Object call(Object v) {
                return RecipeViewHolder.newInstanceWithRealmRecipeFavorites((View) v);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecipeViewHolder) holder).bindFavorite(itemList, position);
    }
}
