/*
 * Shows the recipes planned for one day, chosen by a day offset from the planner's current date,
 * grouped under section headers. initRecipeLists reads the day's items from the datastore and
 * flattens them into mRecipeList. Each non-empty category adds a null header entry followed by its
 * items, and mHeaderPositions records each header's title. PlannerAdapter and
 * PlannerRecipeViewHolder read these fields directly. Context menu picks act on the holder stored
 * by a long-press. Delete and reinit events rebuild the list and switch between the list and the
 * no-content text when it becomes empty.
 */
package at.belsatro.rezepte.ui.planner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.PlannerReinitEvent;
import at.belsatro.rezepte.ui.events.PlannerUpdateMenuEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarPlannerDeleteEvent;
import at.belsatro.rezepte.ui.recipe.add.AddPlannerFragment;
import at.belsatro.rezepte.ui.recipe.add.AddShoppinglistFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PlannerSingleFragment extends BaseFragment {
	/**
	 * Number of days after the planner's current date. newInstance supplies it as the "offset"
	 * argument.
	 */
	private int mOffset;
	@BindView(R.id.fragment_planner_single_recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.fragment_planner_single_no_content) TextView mNoContentTextView;
	PlannerAdapter mAdapter;
	/**
	 * Row image height in pixels. The dimension is rounded but stored as a float, and adapters
	 * scale the image width from it.
	 */
	float mRecipeImageHeight;
	/**
	 * Maps the list position of each header to its title. At most four categories exist, hence the
	 * initial capacity.
	 */
	SparseArray<String> mHeaderPositions = new SparseArray<>(4);
	/**
	 * Null entries are section headers and the rest are planner items. The adapter's item count
	 * and view types come straight from this list.
	 */
	ArrayList<RealmRecipePlanner> mRecipeList = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_planner_single, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both collections are cleared before rebuilding, so the lists start empty when the
		// fragment's view is recreated.
		mHeaderPositions.clear();
		mRecipeList.clear();
		mOffset = getArguments().getInt("offset", 0);
		mRecipeImageHeight = Math.round(getResources().getDimension(R.dimen.list_recipe_image_single_height));
		initRecipeLists();

		// An empty day shows the no-content text and no adapter is created, so mAdapter stays null
		// and the context menu handler returns false.
		if (mRecipeList.isEmpty()) {
			mNoContentTextView.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mRecyclerView.setHasFixedSize(true);

			/** Layout manager */
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(layoutManager);

			mAdapter = new PlannerAdapter(this);
			mRecyclerView.setAdapter(mAdapter);
		}
	}

	/**
	 * Instantiate SingleFragment
	 *
	 * @param offset Offset to today
	 * @return SingleFragment with Offset for selected day (offset)
	 */
	public static PlannerSingleFragment newInstance(int offset) {
		PlannerSingleFragment f = new PlannerSingleFragment();

		// Supply offset input as an argument.
		Bundle args = new Bundle();
		args.putInt("offset", offset);
		f.setArguments(args);

		return f;
	}

	public PlannerSingleFragment() {
	}

	/**
	 * Types 0 to 3 choose the category and any other type throws. Categories are appended in a
	 * fixed order, and each header's position is the list size just before its null is added.
	 * Example: two first dishes and one dessert give [null, F1, F2, null, D1] with headers at 0
	 * and 3.
	 */
	private void initRecipeLists() {
		mRecipeList.clear();
		mHeaderPositions.clear();
		List<RealmRecipePlanner> ptList = Datastore.Planner.getItemsForDay(PlannerFragment.getPlannerNow().plusDays(mOffset));

		ArrayList<RealmRecipePlanner> firstDish = new ArrayList<>();
		ArrayList<RealmRecipePlanner> mainCourse = new ArrayList<>();
		ArrayList<RealmRecipePlanner> dessert = new ArrayList<>();
		ArrayList<RealmRecipePlanner> sideDish = new ArrayList<>();
		for (RealmRecipePlanner pt : ptList) {
			switch (pt.getType()) {
				case 0: {
					firstDish.add(pt);
					break;
				}
				case 1: {
					mainCourse.add(pt);
					break;
				}
				case 2: {
					dessert.add(pt);
					break;
				}
				case 3: {
					sideDish.add(pt);
					break;
				}
				default:
					throw new IllegalArgumentException("Kochplan recipe type must be between 0 and 3");
			}
		}

		if (!firstDish.isEmpty()) {
			mRecipeList.add(null);
			mRecipeList.addAll(firstDish);
			// The first category can use position 0 because the list was just cleared.
			mHeaderPositions.put(0, getResources().getStringArray(R.array.dishes)[0]);
		}
		if (!mainCourse.isEmpty()) {
			mHeaderPositions.put(mRecipeList.size(), getResources().getStringArray(R.array.dishes)[1]);
			mRecipeList.add(null);
			mRecipeList.addAll(mainCourse);
		}
		if (!dessert.isEmpty()) {
			mHeaderPositions.put(mRecipeList.size(), getResources().getStringArray(R.array.dishes)[2]);
			mRecipeList.add(null);
			mRecipeList.addAll(dessert);
		}
		if (!sideDish.isEmpty()) {
			mHeaderPositions.put(mRecipeList.size(), getResources().getStringArray(R.array.dishes)[3]);
			mRecipeList.add(null);
			mRecipeList.addAll(sideDish);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean isContextItemHandled = true;
		// Returns false when there is no list, no long-pressed row, or the fragment is not the
		// visible page. In those cases another fragment may handle the item.
		if (mAdapter == null || mAdapter.mContextMenuViewHolder == null || !getUserVisibleHint()) {
			return false;
		} else {
			switch (item.getItemId()) {
				case R.id.recipe_tile_contextmenu_schopping_list:
					ArrayList<String> ingredientList = Ingredient.listToStringList(mAdapter.mContextMenuViewHolder.recipe.getIngredients());
					getParentFragment().getFragmentManager()
							.beginTransaction()
							.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
							.hide(getParentFragment())
							.replace(R.id.content_drawer_replacement, AddShoppinglistFragment.newInstance(
											Datastore.Recipes.detach(mAdapter.mContextMenuViewHolder.recipe),
											ingredientList
									)
							)
							.addToBackStack((String) null)
							.commit();
					// Runs the transaction to the shopping list screen immediately, with the
					// parent fragment hidden behind it.
					getParentFragment().getFragmentManager().executePendingTransactions();
					break;
				case R.id.recipe_tile_contextmenu_favorite:
					// Flips the current favourite state. A server user action is posted only when
					// adding a favourite while logged in.
					boolean isFavorite = !Datastore.Favorites.isFavorited((mAdapter.mContextMenuViewHolder.recipe).getRecipeId());
					Datastore.Favorites.setFavoriteState(mAdapter.mContextMenuViewHolder.recipe, isFavorite);
					if (isFavorite && SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
						RequestParams tmpParams = new RequestParams();
						tmpParams.put("user_action", "app_recipe_save");
						tmpParams.put("any_id", Integer.toString(mAdapter.mContextMenuViewHolder.recipe.getRecipeId()));
						bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, tmpParams));
					}
					break;
				case R.id.recipe_tile_contextmenu_share:
					Intent sharingIntent = new Intent();
					sharingIntent.setAction(Intent.ACTION_SEND);
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
					sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_introtext)
							+ mAdapter.mContextMenuViewHolder.recipe.getTitle() + ": " + mAdapter.mContextMenuViewHolder.recipe.getUrl());
					sharingIntent.setType("text/plain");
					startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.share_title)));
					break;
				case R.id.recipe_tile_contextmenu_edit:
					getParentFragment().getFragmentManager()
							.beginTransaction()
							.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
							.hide(getParentFragment())
							.replace(R.id.content_drawer_replacement, AddPlannerFragment.newInstance(mAdapter.mContextMenuViewHolder.plannerUUID))
							.addToBackStack((String) null)
							.commit();
					getParentFragment().getFragmentManager().executePendingTransactions();
					break;
				case R.id.recipe_tile_contextmenu_delete:
					// The stored position counts headers, which matches the mRecipeList index.
					RealmRecipePlanner deletedItem = mRecipeList.get(mAdapter.mContextMenuViewHolder.position);
					Recipe recipe = deletedItem.getRecipe();
					tracker.Gestures().add("Kochplan löschen " + recipe.getTitle()).sendTouch();
					// Copies the item's id, date, recipe and type into a new object before
					// removal. The snackbar event carries this copy, built from values read before
					// the datastore removes the item.
					RealmRecipePlanner deletedPlannerItem = new RealmRecipePlanner();
					deletedPlannerItem.setId(deletedItem.getId());
					deletedPlannerItem.setDate(deletedItem.getDate());
					deletedPlannerItem.setRecipe(deletedItem.getRecipe());
					deletedPlannerItem.setType(deletedItem.getType());
					int deletedRecipeId = recipe.getRecipeId();
					Datastore.Planner.remove(deletedItem);
					// Rebuilds the grouping so that headers of categories that are now empty
					// disappear, then refreshes the whole adapter.
					initRecipeLists();
					mAdapter.notifyDataSetChanged();
					if (mRecipeList.isEmpty()) {
						mNoContentTextView.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.GONE);
					}
					bus.post(new ShowSnackbarPlannerDeleteEvent(
							getString(R.string.recipe_remove_successful),
							0,
							deletedPlannerItem,
							deletedRecipeId
					));
					bus.post(new PlannerUpdateMenuEvent());
					break;
				default:
					break;
			}
			// Clears the long-pressed row after every case, including unrecognised item ids, which
			// still return true.
			mAdapter.mContextMenuViewHolder = null;
			return isContextItemHandled;
		}
	}

	/**
	 * Otto Subscribe rebuilds the current Fragment.
	 *
	 * @param event Empty event for rebuilding current fragment
	 */
	@Subscribe
	public void onPlannerReinitEvent(PlannerReinitEvent event) {
		// Unlike onActivityCreated, this path sets both views' visibility, because a day can go
		// from empty to filled or back. It also installs a fresh layout manager and adapter.
		initRecipeLists();
		if (mRecipeList.isEmpty()) {
			mNoContentTextView.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mNoContentTextView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			mRecyclerView.setHasFixedSize(true);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(layoutManager);
			mAdapter = new PlannerAdapter(this);
			mRecyclerView.setAdapter(mAdapter);
		}
	}
}
