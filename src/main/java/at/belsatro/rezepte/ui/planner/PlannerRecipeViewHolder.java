/*
 * Binds one recipe row in the planner list and turns taps on it into navigation or context menu
 * actions. A tap opens a RecipesFragment that pages through every recipe planned for the day,
 * starting at the tapped one. A long-press records this holder in the adapter so that the
 * fragment's context menu handler knows the target recipe. The adapter sets the recipe, position
 * and planner id fields on each bind.
 */
package at.belsatro.rezepte.ui.planner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.ui.recipe.RecipesFragment;
import at.belsatro.rezepte.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The fields are protected, so the adapter and fragment in this package read them directly.
 */
public class PlannerRecipeViewHolder extends RecyclerView.ViewHolder {
	protected View view;
	protected ImageView image;
	protected TextView title;
	protected View bottomLine;
	protected Recipe recipe;
	/**
	 * This is the adapter position, headers included. The fragment indexes mRecipeList with it
	 * when deleting.
	 */
	protected int position;

	protected String plannerUUID;

	public PlannerRecipeViewHolder(final View view, final WeakReference<PlannerSingleFragment> reference) {
		super(view);
		this.view = view;
		this.image = (ImageView) view.findViewById(R.id.recipe_tile_image);
		this.title = (TextView) view.findViewById(R.id.recipe_tile_title);
		this.bottomLine = view.findViewById(R.id.recipe_tile_bottom_line);
		// The fragment is read without a null check here, so holders may only be created while the
		// fragment is alive.
		PlannerSingleFragment singleFragment = reference.get();
		// The width uses the same 1.2916666 ratio to the image height as the Picasso resize in the
		// adapter, so the slot matches the loaded bitmap.
		image.getLayoutParams().width = Math.round(
				singleFragment.mRecipeImageHeight * 1.2916666F
		);

		this.view.setOnClickListener(new StateOnClickListener() {
			@Override
			public void onViewClick(View v) {
				PlannerSingleFragment thisReference = Utils.getWeakRef(reference);
				if (thisReference != null) {
					// Collects the recipe ids in list order and skips the null header entries, so
					// the ids line up with the recipe-only index computed below.
					ArrayList<Integer> recipeIdList = new ArrayList<>();
					for (RealmRecipePlanner planner : thisReference.mRecipeList) {
						if (planner != null) {
							recipeIdList.add(planner.getRecipe().getRecipeId());
						}
					}
					// Position among recipes only, without the section headers
					int position = getLayoutPosition();
					// Subtracts one for each header before the tapped row. Example: in [null, A,
					// B, null, C], tapping C at layout position 4 passes two headers, giving index
					// 2, which is C in [A, B, C].
					for (int i = 0; i < getLayoutPosition(); i++) {
						if (thisReference.mRecipeList.get(i) == null) {
							position--;
						}
					}
					thisReference.getParentFragment().getFragmentManager()
							.beginTransaction()
							.setCustomAnimations(R.anim.no_animation,
									0,
									R.anim.slide_in_left,
									R.anim.slide_out_left
							)
							.replace(R.id.content_drawer_replacement,
									RecipesFragment.newInstance(
											R.string.recipe_heading,
											position,
											recipeIdList
									)
							)
							.addToBackStack((String) null)
							.commit();
					// Runs the replace transaction right away instead of waiting for the next
					// frame.
					thisReference.getParentFragment().getFragmentManager().executePendingTransactions();
				}
			}
		});

		this.view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				PlannerSingleFragment thisReference = Utils.getWeakRef(reference);
				if (thisReference != null) {
					thisReference.mAdapter.mContextMenuViewHolder = PlannerRecipeViewHolder.this;
				}
				// Returns false so the long-press goes on to open the context menu after this
				// holder has been recorded.
				return false;
			}
		});
		// The fragment assigns mAdapter before handing it to the RecyclerView, so the adapter
		// exists by the time holders are built.
		this.view.setOnCreateContextMenuListener(reference.get().mAdapter);
	}
}
