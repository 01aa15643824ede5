/*
 * Connects ChangePasswordFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's package-visible fields, and routes clicks on the
 * change-password button to onClickSubmit. unbind reverses all of this and may run only once.
 */
package at.belsatro.rezepte.ui.profile.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  protected T target;

  private View mChangePasswordButtonView;

  public ChangePasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    target.mNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.new_password_confirm, "field 'mNewPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_button, "field 'mChangePasswordButton' and method 'onClickSubmit'");
    target.mChangePasswordButton = Utils.castView(view, R.id.change_password_button, "field 'mChangePasswordButton'", Button.class);
    mChangePasswordButtonView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClickSubmit.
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
    // A second unbind fails fast here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mNewPasswordConfirm = null;
    target.mChangePasswordButton = null;

    mChangePasswordButtonView.setOnClickListener(null);
    mChangePasswordButtonView = null;

    this.target = null;
  }
}
