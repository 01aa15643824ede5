/*
 * Binds ImageDialogFragment's annotated fields to views in an inflated layout and connects the
 * close button's clicks to onCloseButtonClick. The constructor does the lookups and keeps the
 * button so that unbind can later clear the fields and remove its listener.
 */
package at.belsatro.rezepte.ui.core;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ImageDialogFragment_ViewBinding<T extends ImageDialogFragment> implements Unbinder {
  protected T target;

  private View view2131755259;

  public ImageDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.imageDialogImgView, "field 'mImgView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.imageDialogTitleView, "field 'mTitleTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.imageDialogProgressBar, "field 'mProgressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageCloseBtn, "method 'onCloseButtonClick'");
    // The button is kept only so that unbind can detach its click listener.
    view2131755259 = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a double
    // tap calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgView = null;
    target.mTitleTextView = null;
    target.mProgressBar = null;

    view2131755259.setOnClickListener(null);
    view2131755259 = null;

    this.target = null;
  }
}
