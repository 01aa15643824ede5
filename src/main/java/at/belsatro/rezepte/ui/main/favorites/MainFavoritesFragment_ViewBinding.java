/*
 * Connects MainFavoritesFragment's three view fields to views in its inflated layout. The
 * constructor looks each view up by id, checks its type and stores it on the target, and fails if
 * a view is missing. unbind clears those fields and the target so the views can be released.
 */
package at.belsatro.rezepte.ui.main.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MainFavoritesFragment_ViewBinding<T extends MainFavoritesFragment> implements Unbinder {

    /**
     * Null once unbind has run, which is how a repeat call is detected and rejected with
     * IllegalStateException.
     */
    protected T target;

    public MainFavoritesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoContentTextView = Utils.findRequiredViewAsType(source, R.id.noContentTextView, "field 'mNoContentTextView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircleProgressBar.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mNoContentTextView = null;
        target.mProgressBar = null;
        this.target = null;
    }
}
