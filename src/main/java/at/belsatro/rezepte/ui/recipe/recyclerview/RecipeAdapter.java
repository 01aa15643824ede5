/*
 * Feeds a recipe detail list whose rows depend on the tab chosen in the header's segmented
 * control. Row 0 is always the header. It is followed either by the parsed ingredient groups plus
 * an ad row, or by a preparation row and an optional tip row, and then by one row per book.
 * setRecipe must run before the list is laid out, because item counts and view types read the
 * recipe and the groups built from it. The nested listener records the chosen tab and sends
 * RecyclerView the insert, remove and change notices that turn one row layout into the other.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;
import at.belsatro.rezepte.data.model.rest.recipe.IngredientGroup;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.recipe.SharedElementTransitionInfo;
import at.belsatro.rezepte.ui.viewholders.BannerAdViewHolder;
import at.belsatro.rezepte.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_INGREDIENTS = 1;
    private static final int VIEW_TYPE_PREPARATION = 2;
    private static final int VIEW_TYPE_PREPARATION_TIP = 3;
    private static final int VIEW_TYPE_BOOK = 4;
    private static final int VIEW_TYPE_AD = 5;
    private static final String DEFAULT_INGREDIENT_GROUP_ID = "-1";

    private final String transitionName;
    private final Resources res = BelsatroApp.getRes();
    /**
     * Handed to Utils.createAdViewHolder for each ad row; clearAdViewHolderList calls onDestroy on
     * whatever it holds.
     */
    private ArrayList<BannerAdViewHolder> mAdViewHolderList = new ArrayList<>();
    /**
     * Created once in the constructor and returned by onCreateViewHolder for every header request,
     * so its checked tab also drives getItemCount and getItemViewType.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Last tab id set by the listener or setSegmentedGroupCheckedId, null before either runs;
     * passed to the header on every bind.
     */
    Integer segmentedGroupCheckedId;

    Recipe recipe = null;
    /**
     * Groups in display order with a trailing null that stands for the ad row; stays empty when
     * the recipe has no ingredients, so no ad row is shown then either.
     */
    List<ParsedIngredientGroup> ingredientGroups = Collections.emptyList();

    public RecipeAdapter(RecyclerView recyclerView,
                         final SharedElementTransitionInfo
                                 sharedElementTransitionInfo,
                         String transitionName) {
        // The header gets a listener tied to this adapter, so tab changes reach
        // segmentedGroupCheckedId and trigger the row notifications.
        headerViewHolder =
                Utils.createViewHolder(recyclerView, 
                        R.layout.list_item_recipe_header,
                        itemView -> new HeaderViewHolder(itemView,
                                sharedElementTransitionInfo,
                                new RecipeSegmentedGroupCheckedChangeListener(this)));
        this.transitionName = transitionName;
    }

    /**
     * Rebuilds ingredientGroups from the new recipe but sends no change notice itself.
     */
    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
        initIngredientGroups();
    }

    /**
     * Precondition: recipe is non-null. ingredientGroups is replaced by a fresh list first, so a
     * recipe without ingredients leaves it empty rather than stale.
     */
    public void initIngredientGroups() {
        ingredientGroups = new ArrayList<>();
        if (recipe.getIngredients() == null || recipe.getIngredients().isEmpty()) {
            return;
        }

        // map mapping group ids to their parsed ingredient groups
        TreeMap<String, ParsedIngredientGroup> ingredientGroupMap = new TreeMap<>();

        // Add default ingredients group
        ingredientGroupMap.put(DEFAULT_INGREDIENT_GROUP_ID,
                new ParsedIngredientGroup(res.getString(R.string.ingredients)));

        // The TreeMap orders groups by string comparison of their ids, so the default id "-1"
        // sorts before ids that start with a digit; a repeated group id replaces the earlier
        // title.
        if (recipe.getIngredientGroups() != null) {
            for (IngredientGroup group : recipe.getIngredientGroups()) {
                ingredientGroupMap.put(group.getGroupId(),
                        new ParsedIngredientGroup(group.getTitle()));
            }
        }

        // Insert ingredients into their corresponding ingredientGroups
        for (Ingredient ingredient : recipe.getIngredients()) {
            // check if groupId of ingredient exists in map
            String groupId = ingredient.getGroupId();
            int order = ingredient.getOrder();
            // Ingredients with no id, an empty id, or an id naming no known group fall back to the
            // default group.
            if (groupId == null
                    || groupId.isEmpty() || !ingredientGroupMap.containsKey(groupId)) {
                // else, ingredient is contained in standard ingredients group aka "ingredients"
                groupId = DEFAULT_INGREDIENT_GROUP_ID;
            }

            // Equal order values would overwrite each other, so the key is lowered until it is
            // free. For example, three ingredients with order 5 land on 5, 4 and 3, and a later
            // one with order 4 then moves to 2.
            ParsedIngredientGroup group = ingredientGroupMap.get(groupId);
            // ensure ingredientGroup doesnt have ingredient with this key in order to not override
            // an existing ingredient.
            while (group.hasKey(order)) {
                order--;
            }
            // sort ingredient into group
            group.addIngredient(order, ingredient);
        }

        // remove all empty ParsedIngredientGroups
        for (Iterator<Map.Entry<String, ParsedIngredientGroup>> iterator = ingredientGroupMap
                .entrySet().iterator(); iterator.hasNext(); ) {
            // Groups that received no ingredient, the default one included, are dropped so no
            // empty heading is shown; removing through the iterator avoids a
            // ConcurrentModificationException.
            Map.Entry<String, ParsedIngredientGroup> entry = iterator.next();
            if (entry.getValue().getIngredients().isEmpty()) {
                iterator.remove();
            }
        }

        // merge ordered map sets into the arraylist
        ingredientGroups.addAll(ingredientGroupMap.values());
        // add ad at the end
        ingredientGroups.add(null);
    }

    /**
     * Calls onDestroy on every collected ad holder and then empties the list.
     */
    public void clearAdViewHolderList() {
        for (BannerAdViewHolder holder : mAdViewHolderList) {
            holder.onDestroy();
        }
        mAdViewHolderList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        int res = VIEW_TYPE_HEADER;

        if (position != 0) {
            // On the ingredient tab, positions 1 to ingredientGroups.size() map to list entries,
            // with the null entry giving the ad row, and later positions are books. For example,
            // two groups plus the ad make positions 1 and 2 ingredients, 3 the ad, and 4 onward
            // books.
            if (headerViewHolder.getSegmentedCheckedRadioButtonId()
                    == R.id.rb_recipe_ingredients) {

                // get the position of the ingredientGroup in the clustered ingredients list
                if (position > ingredientGroups.size()) {
                    res = VIEW_TYPE_BOOK;
                } else if (ingredientGroups.get(position - 1) == null) {
                    res = VIEW_TYPE_AD;
                } else {
                    res = VIEW_TYPE_INGREDIENTS;
                }
            } else {
                boolean hasTip = false;

                if (recipe.getTip() != null && !recipe.getTip().isEmpty()) {
                    res = VIEW_TYPE_INGREDIENTS;
                    hasTip = true;
                }

                // On the other tab, position 1 is preparation, position 2 is the tip only when the
                // recipe has a non-empty tip, and every later position is a book.
                if (position == 1) {
                    res = VIEW_TYPE_PREPARATION;
                } else if (position == 2 && hasTip) {
                    res = VIEW_TYPE_PREPARATION_TIP;
                } else {
                    res = VIEW_TYPE_BOOK;
                }
            }
        }
        return res;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // The same header instance is returned each time, so there is only ever one header
                // row.
                return headerViewHolder;
            case VIEW_TYPE_INGREDIENTS: {
                return Utils.createViewHolder(parent, R.layout.list_item_recipe,
                        itemView -> new IngredientsViewHolder(itemView));
            }
            case VIEW_TYPE_PREPARATION: {
                return Utils.createViewHolder(parent, R.layout.list_item_recipe,
                        itemView -> new PreparationViewHolder(itemView));
            }
            case VIEW_TYPE_PREPARATION_TIP: {
                return Utils.createViewHolder(parent, R.layout.list_item_recipe,
                        itemView -> new TipViewHolder(itemView));
            }
            case VIEW_TYPE_BOOK: {
                return Utils.createViewHolder(parent, R.layout.list_item_book,
                        itemView -> new BookViewHolder(itemView));
            }
            case VIEW_TYPE_AD: {
                return Utils.createAdViewHolder(parent, mAdViewHolderList, "app/detail", true);
            }
        }
        // Unknown view types yield null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so it follows the current tab; ad rows
        // are not bound here.
        final int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_INGREDIENTS) {
            IngredientsViewHolder viewHolder = (IngredientsViewHolder) holder;
            // Group entries start at position 1 because of the header, hence the offset of one.
            viewHolder.bind(ingredientGroups.get(position - 1));
        } else if (viewType == VIEW_TYPE_BOOK) {
            // Books are counted back from the end of the list, so they appear in reverse order.
            // With 2 books and 6 rows, position 4 binds book 1 and position 5 binds book 0.
            int bookPosition = getItemCount() - position - 1;
            BookViewHolder viewHolder = (BookViewHolder) holder;
            viewHolder.bind(recipe.getBooks().get(bookPosition));
        } else if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bind(recipe, transitionName, segmentedGroupCheckedId);
        } else if (viewType == VIEW_TYPE_PREPARATION) {
            PreparationViewHolder viewHolder = (PreparationViewHolder) holder;
            viewHolder.bind(recipe);
        } else if (viewType == VIEW_TYPE_PREPARATION_TIP) {
            TipViewHolder viewHolder = (TipViewHolder) holder;
            viewHolder.bind(recipe);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header, plus the books, plus either ingredientGroups.size() rows (groups and
        // ad) or preparation with an optional tip. For example, 2 books, a tip and the preparation
        // tab give 1 + 2 + 2 = 5.
        return 1 + (recipe.getBooks() != null ? recipe.getBooks().size() : 0) +
                (headerViewHolder.getSegmentedCheckedRadioButtonId() == R.id
                        .rb_recipe_ingredients ?
                        ingredientGroups.size() : 1 + (recipe.getTip() != null && !recipe.getTip()
                        .isEmpty() ? 1 : 0));
    }

    /**
     * Stores the id that is passed to the header on bind, without notifying the list.
     */
    public void setSegmentedGroupCheckedId(int segmentedGroupCheckedId) {
        this.segmentedGroupCheckedId = segmentedGroupCheckedId;
    }

    public Integer getSegmentedGroupCheckedId() {
        return segmentedGroupCheckedId;
    }

    public static class RecipeSegmentedGroupCheckedChangeListener
            implements RadioGroup.OnCheckedChangeListener {
        final RecipeAdapter adapter;

        public RecipeSegmentedGroupCheckedChangeListener(RecipeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            // Stored before notifying, so rebinding the header picks up the new tab.
            adapter.segmentedGroupCheckedId = checkedId;

            final boolean noTip =
                    !(adapter.recipe.getTip() != null && !adapter.recipe.getTip()
                            .isEmpty());

            // The ingredient tab replaces preparation and the optional tip (1 or 2 rows from
            // position 1) with N rows, groups and ad included; the notices below describe that
            // difference.
            if (checkedId == R.id.rb_recipe_ingredients) {
                // INSERT INGREDIENT LIST
                if (adapter.ingredientGroups.isEmpty()) {
                    // With no groups the tab has no rows, so preparation and tip are simply
                    // removed.
                    adapter.notifyItemRangeRemoved(1, noTip ? 1 : 2);
                } else if (noTip) {
                    // Without a tip, position 1 becomes the first group and the remaining N - 1
                    // rows are inserted after it; for example, N = 3 inserts 2 rows at position 2.
                    adapter.notifyItemRangeInserted(2, adapter.ingredientGroups.size() -
                            1);
                } else {
                    if (adapter.ingredientGroups.size() > 1) {
                        // With a tip, positions 1 and 2 are rebound as groups and the other N - 2
                        // rows are inserted from position 3.
                        adapter.notifyItemRangeChanged(1, 2);
                        adapter.notifyItemRangeInserted(3, adapter.ingredientGroups.size() - 2);
                    } else {
                        adapter.notifyItemRemoved(2);
                    }
                }
            } else {
                // REMOVE INGREDIENT LIST
                if (adapter.ingredientGroups.isEmpty()) {
                    adapter.notifyItemRangeInserted(1, noTip ? 1 : 2);
                } else if (noTip) {
                    adapter.notifyItemRangeRemoved(2, adapter.ingredientGroups.size() -
                            1);
                } else {
                    if (adapter.ingredientGroups.size() > 1) {
                        adapter.notifyItemRangeChanged(1, 2);
                        adapter.notifyItemRangeRemoved(3, adapter.ingredientGroups.size() - 2);
                    } else {
                        adapter.notifyItemInserted(2);
                    }
                }
            }

            // When position 1 was kept but not covered by notifyItemRangeChanged, it is rebound
            // here because its view type changed.
            if (!adapter.ingredientGroups.isEmpty()
                    && (noTip || adapter.ingredientGroups.size() <= 1)) {
                adapter.notifyItemChanged(1);
            }
        }
    }

    public ImageView getHeaderImageView() {
        return headerViewHolder.image;
    }
}
