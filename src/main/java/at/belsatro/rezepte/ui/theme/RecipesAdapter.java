/*
 * Supplies the rows of a theme list. Position 0 is the prebuilt header, then there is one row per
 * list entry, and the final position belongs to the base adapter's loading indicator. A null entry
 * is shown as a banner ad and any other entry as a recipe. Ad holders are created through a shared
 * list, which clearAdViewHolderList destroys and empties.
 */
package at.belsatro.rezepte.ui.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.model.rest.theme.Theme;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.viewholders.BannerAdViewHolder;
import at.belsatro.rezepte.ui.viewholders.RecipeViewHolder;
import at.belsatro.rezepte.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class RecipesAdapter extends LoadingIndicatorAdapter<Recipe> {

    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_RECIPE = 1;
    static final int VIEW_TYPE_AD = 2;
    /**
     * Created and bound once in the constructor, then handed out whenever the header view type is
     * asked for.
     */
    private final HeaderViewHolder mHeaderViewHolder;
    private List<BannerAdViewHolder> mAdViewHolderList;
    private final Theme theme;

    public RecipesAdapter(RecyclerView recyclerView, final Theme theme) {
        super(recyclerView, BelsatroLoadDataEnum.GET_RECIPES);

        this.theme = theme;

        mAdViewHolderList = new ArrayList<>();

        mHeaderViewHolder = (HeaderViewHolder) Utils.createViewHolder(recyclerView,
                R.layout.theme_list_header,
                new Utils.Func1() {
                    @Override
                    public Object call(Object o) {
                        return new HeaderViewHolder((View) o);
                    }
                });

        mHeaderViewHolder.bind(theme);
    }

    /**
     * Calls onDestroy on every holder in the list, then empties it. The fragment calls this before
     * replacing the adapter and when its view is destroyed.
     */
    public void clearAdViewHolderList() {
        for (BannerAdViewHolder adViewHolder : mAdViewHolderList) {
            adViewHolder.onDestroy();
        }

        mAdViewHolderList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // positions after the header and the recipes belong to the loading indicator
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position >= itemList.size() + 1) {
            return -1;
        } else {
            return itemList.get(position - 1) == null
                    ? VIEW_TYPE_AD
                    : VIEW_TYPE_RECIPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_HEADER) {
            // Returns the same header holder built in the constructor rather than inflating a new
            // one.
            vh = mHeaderViewHolder;
        } else if (viewType == VIEW_TYPE_RECIPE) {
            vh = Utils.createViewHolder(parent, R.layout.list_item_recipe, new Utils.Func1() {
                @Override
                public Object call(Object o) {
                    return RecipeViewHolder.newInstanceWithRecipes((View) o, -1, theme.getTitle());
                }
            });
        } else {
            // Any other type gets a banner ad holder, with the ad list passed along.
            vh = Utils.createAdViewHolder(parent, mAdViewHolderList, "app/themenwelt", true);
        }

        return vh;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        int viewType = getItemViewType(position);
        // Only recipe rows are bound here, because the header was bound in the constructor. The
        // recipe holder gets the whole list plus the index with the header offset removed.
        if (viewType == VIEW_TYPE_RECIPE) {
            ((RecipeViewHolder) baseHolder).bind(itemList, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Adds two rows, the header and the loading indicator, so four entries give six positions.
        return itemList.size() + 2;
    }
}
