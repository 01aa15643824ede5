/*
 * Connects MainCategoriesFragment's three view fields to views in an inflated layout. The
 * constructor looks each one up by id in the source view and assigns it. unbind nulls those fields
 * and the target, so a second unbind throws.
 */
package at.belsatro.rezepte.ui.main.categories;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MainCategoriesFragment_ViewBinding<T extends MainCategoriesFragment> implements Unbinder {
  protected T target;

  public MainCategoriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails while binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircleProgressBar.class);
    target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.imageViewNoConnection, "field 'mNoConnectionImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mNoConnectionImageView = null;

    this.target = null;
  }
}
