/*
 * Finds the fragment's recycler view, progress bar and no-connection image in an inflated view and
 * stores them in its fields, and unbind sets those fields back to null. findRequiredViewAsType
 * puts the quoted field name into its error when a view is missing or has the wrong type.
 */
package at.belsatro.rezepte.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class SearchResultsFragment_ViewBinding<T extends SearchResultsFragment> implements Unbinder {
    protected T target;

    public SearchResultsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.iv_no_connection, "field 'mNoConnectionImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of unbind, so calling unbind a second time throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mNoConnectionImageView = null;

        this.target = null;
    }
}
