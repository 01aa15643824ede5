/*
 * Sets how many columns of the two-column search grid each position takes: rows the adapter
 * reports as type -1 fill the whole row, and all other rows take one column.
 */
package at.belsatro.rezepte.ui.search;

import android.support.v7.widget.GridLayoutManager;

class RecipeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SearchResultsFragment fragment;

    RecipeSpanSizeLookup(final SearchResultsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(final int position) {
        // RecipesAdapter returns -1 only for positions past its item list.
        if (fragment.mAdapter.getItemViewType(position) == -1) {
            return 2;
        } else {
            return 1;
        }
    }
}
