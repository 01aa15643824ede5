/*
 * Connects RegisterFragment to its layout. The constructor fills the nine view fields with
 * required lookups. It installs debounced listeners that call onClickSubmit for the register
 * button and onClickNewActivationLink for the activation-link view. unbind removes both listeners,
 * nulls the fragment's fields and this binding's target, and throws on a second call.
 */
package at.belsatro.rezepte.ui.profile.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View mRegisterButtonView;

  /**
   * The activation-link view has no fragment field; this reference exists only so unbind can
   * detach its listener.
   */
  private View mActivationLinkView;

  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent from the inflated layout or the view has
    // another type, so the layout must contain all of these views.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_register, "field 'mScrollView'", ScrollView.class);
    target.mRegisterMailAddress = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'mRegisterMailAddress'", EditText.class);
    target.mRegisterPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mRegisterPassword'", EditText.class);
    target.mRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.register_password_confirm, "field 'mRegisterPasswordConfirm'", EditText.class);
    target.mRegisterUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'mRegisterUsername'", EditText.class);
    target.mAGBTextView = Utils.findRequiredViewAsType(source, R.id.AGB_text_view, "field 'mAGBTextView'", TextView.class);
    target.mAGBCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mAGBCheckBox'", CheckBox.class);
    // One lookup serves both the mRegisterButton field and the click binding; castView then checks
    // that it is a Button and fails with the quoted description otherwise.
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'mRegisterButton' and method 'onClickSubmit'");
    target.mRegisterButton = Utils.castView(view, R.id.register_submit, "field 'mRegisterButton'", Button.class);
    mRegisterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.mGenderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'mGenderSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.old_activation_link, "method 'onClickNewActivationLink'");
    mActivationLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewActivationLink(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mRegisterMailAddress = null;
    target.mRegisterPassword = null;
    target.mRegisterPasswordConfirm = null;
    target.mRegisterUsername = null;
    target.mAGBTextView = null;
    target.mAGBCheckBox = null;
    target.mRegisterButton = null;
    target.mGenderSpinner = null;

    mRegisterButtonView.setOnClickListener(null);
    mRegisterButtonView = null;
    mActivationLinkView.setOnClickListener(null);
    mActivationLinkView = null;

    this.target = null;
  }
}
