/*
 * Binds LoginFragment's annotated fields and click methods to the views of an inflated layout. The
 * constructor looks up each required view by id, assigns the four fields and attaches click
 * listeners that forward to the fragment's handler methods. Each clickable view is kept in a field
 * so unbind can detach its listener. unbind clears all of this and may run only once per instance.
 */
package at.belsatro.rezepte.ui.profile.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View view2131755316;

  private View view2131755317;

  private View view2131755319;

  private View view2131755318;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The login button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onClickLogin'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", Button.class);
    view2131755316 = view;
    // Clicks go through DebouncingOnClickListener, which collapses rapid repeated clicks into one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    // The text fields and scroll view get no listener, so they are not kept for unbind.
    target.mMailAddress = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'mMailAddress'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassword'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.login_nsv, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.login_forgot, "method 'onClickForgotPassword'");
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_no_account, "method 'onClickRegister'");
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "method 'onClickLoginFacebook'");
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginFacebook(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws; LoginFragment avoids this by nulling its unbinder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginButton = null;
    target.mMailAddress = null;
    target.mPassword = null;
    target.mScrollView = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;

    this.target = null;
  }
}
