/*
 * Binds the annotated fields and click methods of ProfileFragment to views found in a given root
 * view, and undoes that binding. The constructor looks up each required view by id, stores it in
 * the target's fields and wires three debounced click listeners that call the target's handlers.
 * The clicked views are kept so that unbind can detach them. unbind nulls every field and listener
 * and then the target, so a second call throws.
 */
package at.belsatro.rezepte.ui.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * This view and the two below are kept only so that unbind can remove their click listeners.
   */
  private View heartsContainerView;

  private View changePasswordView;

  private View logoutView;

  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing or the view is not a
    // SwipeRefreshLayout, so a layout change breaks at bind time rather than later.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the button field and its click handler, so the same view is cast and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.profile_change_password, "field 'mChangePasswordButton' and method 'onChangePasswordClick'");
    target.mChangePasswordButton = Utils.castView(view, R.id.profile_change_password, "field 'mChangePasswordButton'", Button.class);
    changePasswordView = view;
    // The debouncing listener drops a second click delivered before the main thread re-enables
    // clicks, which stops quick double taps from navigating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePasswordClick(v);
      }
    });
    target.mHeartsText = Utils.findRequiredViewAsType(source, R.id.profile_hearts, "field 'mHeartsText'", TextView.class);
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'mUsernameText'", TextView.class);
    target.mMailAddressText = Utils.findRequiredViewAsType(source, R.id.profile_mail_address, "field 'mMailAddressText'", TextView.class);
    target.mFirstnameText = Utils.findRequiredViewAsType(source, R.id.profile_firstname, "field 'mFirstnameText'", TextView.class);
    target.mSurnameText = Utils.findRequiredViewAsType(source, R.id.profile_surname, "field 'mSurnameText'", TextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.profile_address, "field 'mAddressText'", TextView.class);
    target.mPostcodeText = Utils.findRequiredViewAsType(source, R.id.profile_postcode, "field 'mPostcodeText'", TextView.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.profile_city, "field 'mCityText'", TextView.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.profile_country, "field 'mCountryText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'mPhoneText'", TextView.class);
    target.mCompanyText = Utils.findRequiredViewAsType(source, R.id.profile_company, "field 'mCompanyText'", TextView.class);
    // The hearts container has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.profile_hearts_container, "method 'onHeartsClick'");
    heartsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeartsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_log_out, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mChangePasswordButton = null;
    target.mHeartsText = null;
    target.mUsernameText = null;
    target.mMailAddressText = null;
    target.mFirstnameText = null;
    target.mSurnameText = null;
    target.mAddressText = null;
    target.mPostcodeText = null;
    target.mCityText = null;
    target.mCountryText = null;
    target.mPhoneText = null;
    target.mCompanyText = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    heartsContainerView.setOnClickListener(null);
    heartsContainerView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
