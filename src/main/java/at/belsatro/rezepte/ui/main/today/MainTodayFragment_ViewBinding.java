/*
 * Connects MainTodayFragment's four view fields to views in its inflated swipe layout. The
 * constructor finds each view by id, checks its type and assigns it to the target, and fails on a
 * missing view. unbind nulls the fields and the stored target so the views can be released.
 */
package at.belsatro.rezepte.ui.main.today;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MainTodayFragment_ViewBinding<T extends MainTodayFragment> implements Unbinder {

    /**
     * Null once unbound; this serves as the guard that makes a second unbind throw
     * IllegalStateException.
     */
    protected T target;

    public MainTodayFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.swipeProgressBar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.noConnectionImageView, "field 'mNoConnectionImageView'", ImageView.class);
    }

    /**
     * The fields are cleared in the same order they were bound, and the target is forgotten last.
     */
    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressBar = null;
        target.mNoConnectionImageView = null;
        this.target = null;
    }
}
