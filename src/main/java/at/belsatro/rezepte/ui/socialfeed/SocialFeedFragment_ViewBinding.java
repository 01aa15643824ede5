/*
 * Fills the fragment's four view fields by resource ID from the inflated view, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails when a view is missing or
 * has a different type. unbind nulls the fields and then the stored target.
 */
package at.belsatro.rezepte.ui.socialfeed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class SocialFeedFragment_ViewBinding<T extends SocialFeedFragment> implements Unbinder {
    protected T target;

    public SocialFeedFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_socialsearch_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_socialfeed_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_socialfeed_progressbar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.fragment_socialfeed_no_conn_imageview, "field 'mNoConnectionImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mNoConnectionImageView = null;

        this.target = null;
    }
}
