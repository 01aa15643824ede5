/*
 * Assigns the four view fields RecipeFragment uses from its inflated layout: the progress bar, the
 * no-connection image, the swipe-refresh layout and the recycler view. Each lookup fails at once
 * if the id is missing or the view has another type. unbind sets the fields and the target to null
 * and throws on a second call.
 */
package at.belsatro.rezepte.ui.recipe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class RecipeFragment_ViewBinding<T extends RecipeFragment> implements Unbinder
{
    protected T target;

    public RecipeFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progressbar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.imageview_no_connection, "field 'mNoConnectionImageView'", ImageView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recipe_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // These fields must be set before onActivityCreated, which uses all four.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_main_container_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mProgressBar = null;
        target.mNoConnectionImageView = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
