/*
 * Assigns the grid, progress bar and no-connection image of CategoryFragment by id and clears them
 * on unbind. A missing or mistyped view makes construction fail, and a second unbind throws
 * because the target is already null.
 */
package at.belsatro.rezepte.ui.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.themeRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.themeProgressBar, "field 'mProgressBar'", CircleProgressBar.class);
    target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.themeNoConnectionImageView, "field 'mNoConnectionImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks a finished unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mNoConnectionImageView = null;

    this.target = null;
  }
}
