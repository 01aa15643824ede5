/*
 * Binds ForgotPasswordFragment to its layout. The mail field goes into mMailAddress, and the
 * submit view forwards debounced clicks to onClickSubmit. unbind clears the field and the
 * listener, and throws if called a second time.
 */
package at.belsatro.rezepte.ui.profile.password;

import android.view.View;
import android.widget.EditText;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  private View mSubmitView;

  public ForgotPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMailAddress = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'mMailAddress'", EditText.class);
    // The submit view has no fragment field, so it is held here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.forgot_password_submit, "method 'onClickSubmit'");
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMailAddress = null;

    mSubmitView.setOnClickListener(null);
    mSubmitView = null;

    this.target = null;
  }
}
