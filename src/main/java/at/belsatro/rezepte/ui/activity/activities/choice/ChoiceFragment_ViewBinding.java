/*
 * Connects a ChoiceFragment's view fields to the views in its layout and clears them again, in the
 * ButterKnife binding style. The constructor looks up the recycler view, progress bar and
 * no-connection image by id, each required and checked for type; unbind nulls the same three
 * fields and the held target, so it may run only once per binding.
 */
package at.belsatro.rezepte.ui.activity.activities.choice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ChoiceFragment_ViewBinding<T extends ChoiceFragment> implements Unbinder {

  /**
   * Kept only so unbind can reach the fragment; it is null after unbinding.
   */
  protected T target;

  public ChoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.list_progressbar, "field 'mProgressBar'", CircleProgressBar.class);
    target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.empty_no_connection, "field 'mNoConnectionImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mNoConnectionImageView = null;

    this.target = null;
  }
}
