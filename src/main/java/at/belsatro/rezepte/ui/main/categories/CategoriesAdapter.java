/*
 * Feeds a RecyclerView with category rows: each row is inflated from list_item_category and then
 * filled by CategoryViewHolder.bind with the category at its position.
 */
package at.belsatro.rezepte.ui.main.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.category.Category;

import java.util.ArrayList;

/**
 * One round image with its title per category. The list is set by MainCategoriesFragment, which
 * also notifies the change.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    /**
     * Starts empty, so the adapter shows 0 rows until a list is set.
     */
    private ArrayList<Category> mCategoryList = new ArrayList<>();

    /**
     * Keeps a reference to the given list rather than a copy, and it must not be null, since
     * getItemCount calls size on it.
     */
    public void setCategoryList(ArrayList<Category> categoryList) {
        mCategoryList = categoryList;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(mCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }
}
