/*
 * Binds the four view fields of ActivitiesFragment from a content view and clears them again on
 * unbind.
 */
package at.belsatro.rezepte.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ActivitiesFragment_ViewBinding<T extends ActivitiesFragment> implements Unbinder {
    protected T target;

    public ActivitiesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.no_connection, "field 'mNoConnectionImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the old views once the view is
        // gone.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mNoConnectionImageView = null;

        this.target = null;
    }
}
