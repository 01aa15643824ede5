/*
 * Binds one recipe card in a RecyclerView and, on tap, opens a RecipesFragment that starts at the
 * tapped recipe. Each of the three factory methods attaches a click listener for one kind of list:
 * plain recipes, daily entries or stored favorites. The matching bind method must store that
 * source list in the holder, because the listener reads it at click time. Every bind path comes
 * down to a single Recipe and ends in bindInternal, which loads the image, fills the text and
 * tints the favorite and planner icons from Datastore.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.Today;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.recipe.CustomDifficultyView;
import at.belsatro.rezepte.ui.recipe.CustomRatingView;
import at.belsatro.rezepte.ui.recipe.RecipesFragment;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecipeViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private TextView mDescription;
    private ImageView mImage;
    private CustomRatingView mRating;
    private CustomDifficultyView mDifficulty;
    private ImageView mPlanner;
    private ImageView mFavorite;

    /**
     * Set only by newInstanceWithToday; when false, the API description stays hidden even if the
     * recipe has one.
     */
    private boolean mShowApiDescription = false;
    /**
     * Each click listener reads only the list its factory expects, so the holder must be bound
     * with the matching bind method before any tap, or the listener finds that list unset.
     */
    List<Recipe> recipeList;
    List<RealmRecipeFavorite> recipeFavoriteList;
    List<Today> todayList;

    /**
     * Reachable only through the static factories; the image height is fixed here to the same
     * value bindInternal passes to Picasso's resize, so the card reserves that height before any
     * image arrives.
     */
    private RecipeViewHolder(final View itemView) {
        super(itemView);
        mImage = (ImageView) itemView.findViewById(R.id.card_image);
        mDescription = (TextView) itemView.findViewById(R.id.card_image_api_description);
        mTitle = (TextView) itemView.findViewById(R.id.card_image_title);
        mDifficulty = (CustomDifficultyView) itemView.findViewById(R.id.card_lyt_difficulty);
        mRating = (CustomRatingView) itemView.findViewById(R.id.card_lyt_rating);
        mPlanner = (ImageView) itemView.findViewById(R.id.card_img_planner);
        mFavorite = (ImageView) itemView.findViewById(R.id.card_img_favorite);

        Utils.UI.setImageResource(mPlanner, R.drawable.ic_event_black_24dp);
        Utils.UI.setImageResource(mFavorite, R.drawable.ic_favorite_black_24dp);

        // Reset the height of the image view
        mImage.getLayoutParams().height = Utils.Dimension.getBelsatroImageHeight();
    }

    /**
     * Uses no position offset and no theme name.
     */
    public static RecipeViewHolder newInstanceWithRecipes(final View itemView) {
        return newInstanceWithRecipes(itemView, 0, null);
    }

    public static RecipeViewHolder newInstanceWithRecipes(final View itemView, final int positionOffset,
            final String themeName) {
        final RecipeViewHolder holder = new RecipeViewHolder(itemView);
        // The item view's context must be an AppCompatActivity, or this cast fails when the holder
        // is created.
        final FragmentManager supportFragmentManager =
                ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
        itemView.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(final View v) {
                final List<Recipe> recipes = holder.recipeList;
                List<Recipe> recipesWithNoNulls = holder.recipeList;
                int currentPosition = holder.getLayoutPosition();
                // Only the first three entries are checked for nulls; the original list is copied
                // on the first null found, so a list without nulls among them is passed on
                // unchanged.
                for (int i = 0; i < 3; i++) {
                    if (recipes.size() > i && recipes.get(i) == null) {
                        if (recipesWithNoNulls == recipes) {
                            recipesWithNoNulls = new ArrayList<>(recipes);
                        }
                        // The index shifts left by the number of entries already removed from the
                        // copy; e.g. with nulls at 0 and 1, copy index 0 is removed both times.
                        recipesWithNoNulls.remove(i - (recipes.size() - recipesWithNoNulls.size()));
                        // Each null before the tapped card moves its index down by one; e.g.
                        // [null, A, B] tapped on B at position 2 becomes index 1 in [A, B].
                        if (holder.getLayoutPosition() > i) {
                            currentPosition--;
                        }
                    }
                }

                // The title is recipe_other when more than one recipe remains, otherwise
                // recipe_details; positionOffset is added after the null correction.
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_left_in_nothing,
                                R.anim.no_animation)
                        .replace(R.id.content_drawer_replacement, RecipesFragment.newInstance(
                                recipesWithNoNulls.size() > 1 ? R.string.recipe_other :
                                        R.string.recipe_details, recipesWithNoNulls,
                                currentPosition + positionOffset, themeName))
                        .addToBackStack(null)
                        .commit();
                // commit() only schedules the transaction; this runs it at once, so the fragment
                // is already replaced when the click handler returns.
                supportFragmentManager.executePendingTransactions();
            }
        });
        return holder;
    }

    public static RecipeViewHolder newInstanceWithToday(final View itemView) {
        final RecipeViewHolder holder = new RecipeViewHolder(itemView);
        holder.mShowApiDescription = true;
        final FragmentManager supportFragmentManager =
                ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
        itemView.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(final View v) {
                // Today entries may be null or have no recipe, so a new list holding only the
                // recipes is built and the start index is recomputed within it.
                final List<Today> todays = holder.todayList;
                final List<Recipe> recipes = new ArrayList<>();
                int currentPosition = 0;
                final Recipe currentRecipe = todays.get(holder.getLayoutPosition()).getRecipe();
                for (int i = 0; i < todays.size(); i++) {
                    final Today today = todays.get(i);
                    if (today != null && today.getRecipe() != null) {
                        recipes.add(today.getRecipe());
                        // Matching uses equals, so if the same recipe appears more than once, the
                        // last match becomes the start index.
                        if (currentRecipe.equals(today.getRecipe())) {
                            currentPosition = recipes.size() - 1;
                        }
                    }
                }
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_left_in_nothing,
                                R.anim.no_animation)
                        .replace(R.id.content_drawer_replacement, RecipesFragment.newInstance(
                                recipes.size() > 1 ? R.string.recipe_other : R.string.recipe_details,
                                recipes, currentPosition))
                        .addToBackStack(null)
                        .commit();
                supportFragmentManager.executePendingTransactions();
            }
        });
        return holder;
    }

    public static RecipeViewHolder newInstanceWithRealmRecipeFavorites(final View itemView) {
        final RecipeViewHolder holder = new RecipeViewHolder(itemView);
        final FragmentManager supportFragmentManager =
                ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
        itemView.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(final View v) {
                final List<RealmRecipeFavorite> recipeFavorites = holder.recipeFavoriteList;
                // Only recipe IDs are handed over here, and the layout position is used unchanged
                // as the start index.
                final ArrayList<Integer> recipeIds = new ArrayList<>();
                for (final RealmRecipeFavorite recipeFavorite : recipeFavorites) {
                    recipeIds.add(recipeFavorite.getRecipe().getRecipeId());
                }
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_left_in_nothing,
                                R.anim.no_animation)
                        .replace(R.id.content_drawer_replacement, RecipesFragment.newInstance(
                                recipeFavorites.size() > 1 ? R.string.recipe_other :
                                        R.string.recipe_details,
                                holder.getLayoutPosition(), recipeIds))
                        .addToBackStack(null)
                        .commit();
                supportFragmentManager.executePendingTransactions();
            }
        });
        return holder;
    }

    /**
     * Keeps the whole list for the click listener; position must be in range and that entry
     * non-null.
     */
    public void bindToday(final List<Today> todays, int position) {
        todayList = todays;
        final Today today = todays.get(position);
        bind(today.getRecipe());
    }

    public void bind(final List<Recipe> recipes, int position) {
        recipeList = recipes;
        final Recipe recipe = recipes.get(position);
        bind(recipe);
    }

    public void bindFavorite(final List<RealmRecipeFavorite> recipeFavorites, int position) {
        recipeFavoriteList = recipeFavorites;
        final RealmRecipeFavorite recipeFavorite = recipeFavorites.get(position);
        bind(recipeFavorite.getRecipe());
    }

    /**
     * A recipe without an image gives Picasso a null URL to load.
     */
    private void bind(final Recipe recipe) {
        final Image image = recipe.getImage();
        final String imageUrl = image != null ? image.getStandardUrl() : null;
        bindInternal(recipe.getRecipeId(), imageUrl, recipe.getTitle(), recipe.getDifficultyLevel(),
                recipe.getRating(), recipe.getApiDescription());
    }

    /**
     * onlyScaleDown keeps images smaller than the target from being enlarged, and centerCrop fills
     * the fixed card size, trimming the excess.
     */
    private void bindInternal(final int recipeId, final String imageUrl,
            final String title, final int difficultyLevel, final float rating,
            final String apiDescription) {
        // Get Picasso Object, request image and resize into given values without fading
        Picasso.with(BelsatroApp.getInstance())
                .load(imageUrl)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getCardImageWidth(), Utils.Dimension.getBelsatroImageHeight())
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag()) // for the OnScrollListener
                .into(mImage);

        // Set Title and difficulty/rating level
        mTitle.setText(title);
        mDifficulty.setDifficulty(difficultyLevel);
        // The rating is rounded to whole steps; e.g. 3.5 becomes 4 and 3.4 becomes 3.
        mRating.setRating(Math.round(rating));

        // Show Description if available
        if (!mShowApiDescription || apiDescription == null || apiDescription.isEmpty()) {
            // With no description, the title gets spacing_small top padding; when one is shown,
            // that padding is set to 0.
            mTitle.setPadding(mTitle.getPaddingLeft(),
                    (int) BelsatroApp.getInstance().getResources()
                            .getDimension(R.dimen.spacing_small), mTitle.getPaddingRight(),
                    mTitle.getPaddingBottom());
            mDescription.setVisibility(View.GONE);
        } else {
            mTitle.setPadding(mTitle.getPaddingLeft(), 0, mTitle.getPaddingRight(),
                    mTitle.getPaddingBottom());
            mDescription.setVisibility(View.VISIBLE);
            mDescription.setText(apiDescription);
        }

        // Highlight the favorite icon if the recipe is a favorite
        final boolean isFavorite = Datastore.Favorites.isFavorited(recipeId);
        // The tint is set on every bind, so a recycled holder does not keep the previous recipe's
        // colour.
        mFavorite.setColorFilter(BelsatroApp.getInstance().getResources()
                .getColor(isFavorite ? R.color.red_text_accent : R.color.black_text_secondary));

        // Highlight the planner icon if the recipe is planned in the future
        final boolean isPlannerInFuture = Datastore.Planner.isPlannedInFuture(recipeId);
        mPlanner.setColorFilter(BelsatroApp.getInstance().getResources()
                .getColor(isPlannerInFuture ? R.color.red_text_accent
                        : R.color.black_text_secondary));
    }
}
