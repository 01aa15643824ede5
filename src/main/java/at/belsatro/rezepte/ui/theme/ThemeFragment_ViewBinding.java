/*
 * Fills ThemeFragment's three view fields from the given root view, each looked up by id and
 * checked against its expected type, and unbind clears them again. unbind also drops the target
 * reference, so a second call throws.
 */
package at.belsatro.rezepte.ui.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ThemeFragment_ViewBinding<T extends ThemeFragment> implements Unbinder {
    protected T target;

    public ThemeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recycler_view_progress_bar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.no_connection_image_view, "field 'mNoConnectionImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mNoConnectionImageView = null;

        this.target = null;
    }
}
