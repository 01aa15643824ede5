/*
 * Feeds the day's planner list to a RecyclerView, reading all data through a weak reference to the
 * owning fragment rather than keeping a copy. In the fragment's mRecipeList a null entry marks a
 * section header, whose title comes from mHeaderPositions at the same position; every other entry
 * is a recipe row. Recipe rows load their image with Picasso, and their bottom divider shows only
 * when another recipe follows in the same section. The adapter is also the context menu listener
 * for every recipe row. The row that was long-pressed is kept in mContextMenuViewHolder so that
 * the fragment's menu handler knows which recipe to act on.
 */
package at.belsatro.rezepte.ui.planner;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

class PlannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnCreateContextMenuListener {
	/**
	 * View types for section headers and recipe rows
	 */
	private static final int VIEW_TYPE_HEADER = 0;
	/**
	 * Header rows and recipe rows get separate view types because null list entries stand for
	 * headers.
	 */
	private static final int VIEW_TYPE_RECIPE = 1;
	/**
	 * The fragment is held weakly. Each method returns an empty or neutral result once the
	 * fragment has been collected.
	 */
	private WeakReference<PlannerSingleFragment> mPlannerSingleFragmentWeakRef;
	/**
	 * The recipe row view holder sets this on long-press. PlannerSingleFragment reads it when a
	 * context item is picked, then clears it.
	 */
	public PlannerRecipeViewHolder mContextMenuViewHolder = null;


	public PlannerAdapter(PlannerSingleFragment singleFragment) {
		this.mPlannerSingleFragmentWeakRef = new WeakReference<>(singleFragment);
	}

	@Override
	public int getItemViewType(int position) {
		// Returns -1 when the fragment is gone. onCreateViewHolder's default case turns that into
		// a recipe row.
		PlannerSingleFragment thisReference = Utils.getWeakRef(mPlannerSingleFragmentWeakRef);
		if (thisReference != null) {
			if (thisReference.mRecipeList.get(position) == null) {
				return VIEW_TYPE_HEADER;
			} else {
				return VIEW_TYPE_RECIPE;
			}
		} else {
			return -1;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		View view;
		switch (viewType) {
			// Unknown view types fall through to the recipe layout, so a holder is always
			// returned.
			default:
			case VIEW_TYPE_RECIPE:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_single, parent, false);
				viewHolder = new PlannerRecipeViewHolder(view, mPlannerSingleFragmentWeakRef);
				break;
			case VIEW_TYPE_HEADER:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_single_header, parent, false);
				viewHolder = new HeaderViewHolder(view);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PlannerSingleFragment thisReference = Utils.getWeakRef(mPlannerSingleFragmentWeakRef);
		if (thisReference != null) {
			// The header branch below casts without checking, so it depends on every non-recipe
			// position being a null entry with a title in mHeaderPositions.
			if (getItemViewType(position) == VIEW_TYPE_RECIPE) {
				PlannerRecipeViewHolder holder = (PlannerRecipeViewHolder) viewHolder;
				//Retrieve recipe of the planner item
				Recipe recipe = thisReference.mRecipeList.get(position).getRecipe();
				//Retrieve image
				Image imageUrls = recipe.getImage();
				// Use Picasso for loading
				Picasso.with(holder.view.getContext())
						.load((imageUrls != null) ? imageUrls.getStandardUrl() : null)
						.placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
						.resize(
								Math.round(thisReference.mRecipeImageHeight * 1.2916666F),
								Math.round(thisReference.mRecipeImageHeight)
						)
						.onlyScaleDown()
						.noFade()
						.into(holder.image);
				//Retrieve title
				holder.title.setText(recipe.getTitle());
				//Position for later use in Action- and ContextMenu
				holder.position = position;
				// The holder keeps its recipe, position and planner id so that the context menu
				// can later act without looking up the list again.
				holder.recipe = recipe;
				holder.plannerUUID = (thisReference.mRecipeList.get(position)).getId();
				// The divider shows only when the next entry exists and is a recipe. Example: for
				// [null, A, B, null, C], A shows it, B hides it because a header follows, and C
				// hides it because it is last.
				if (thisReference.mRecipeList.size() > position + 1) {
					if (thisReference.mRecipeList.size() < position + 2 || (thisReference.mRecipeList.get(position + 1) != null)) {
						holder.bottomLine.setVisibility(View.VISIBLE);
					} else {
						holder.bottomLine.setVisibility(View.GONE);
					}
				} else {
					holder.bottomLine.setVisibility(View.GONE);
				}
			} else {
				HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
				holder.title.setText(thisReference.mHeaderPositions.get(position));
			}
		}
	}

	@Override
	public int getItemCount() {
		PlannerSingleFragment thisReference = Utils.getWeakRef(mPlannerSingleFragmentWeakRef);
		return (thisReference != null) ? thisReference.mRecipeList.size() : 0;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		PlannerSingleFragment thisReference = Utils.getWeakRef(mPlannerSingleFragmentWeakRef);
		if (thisReference != null) {
			// The holder is resolved from the pressed view. Header rows get no menu because only
			// recipe holders inflate it.
			RecyclerView.ViewHolder holder = thisReference.mRecyclerView.getChildViewHolder(view);
			if (holder instanceof PlannerRecipeViewHolder) {
				MenuInflater inflater = thisReference.getActivity().getMenuInflater();
				inflater.inflate(R.menu.recipe_contextmenu, menu);
				MenuItem removeFavorite = menu.findItem(R.id.recipe_tile_contextmenu_favorite);
				// The favourite item's label flips between add and remove depending on the
				// recipe's current favourite state in the datastore.
				removeFavorite.setTitle(
						(Datastore.Favorites.isFavorited(((PlannerRecipeViewHolder) holder).recipe.getRecipeId()))
								? R.string.recipe_tile_contextmenu_favorite_remove : R.string.recipe_tile_contextmenu_favorite_add
				);
			}
		}
	}
}
