/*
 * Shows the login screen and turns user actions into request events posted on the event bus: an
 * email/password login, a Facebook login, and navigation to the forgot-password and registration
 * screens. It does not call the network itself; it posts GenericBelsatroLoadDataEvent objects and
 * later receives AuthenticationResponseEvent or RetrofitErrorEvent through its @Subscribe methods.
 * The login button is disabled while a password login is pending, and either of those two events
 * enables it again. Facebook results arrive through onActivityResult, which hands them to the
 * CallbackManager registered in onCreate. The scroll position is saved in onSaveInstanceState and
 * restored in onActivityCreated.
 */
package at.belsatro.rezepte.ui.profile.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.AuthenticationResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.AuthenticationResponse;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.profile.password.ForgotPasswordFragment;
import at.belsatro.rezepte.ui.profile.register.RegisterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.Arrays;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.login_button) Button mLoginButton;
    @BindView(R.id.login_email) EditText mMailAddress;
    @BindView(R.id.login_password) EditText mPassword;
    @BindView(R.id.login_nsv) ScrollView mScrollView;

    /**
     * Created in onCreate and fed by onActivityResult; the Facebook callback registered with it
     * only runs if both steps happen on this same instance.
     */
    CallbackManager mCallbackManager;

    /**
     * Set in onCreateView and released in onDestroyView; it is nulled after unbinding so a second
     * onDestroyView does not call unbind twice, which the binding rejects.
     */
    private Unbinder mUnbinder;

    /**
     * Instantiates the LoginFragment.
     *
     * @return new LoginFragment
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The scroll view is null after onDestroyView, when the state can still be saved for a
        // fragment kept on the back stack.
        if (mScrollView != null) {
            outState.putInt("scrollY", mScrollView.getScrollY());
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override public void onSuccess(final LoginResult loginResult) {
                        // A user can refuse the email permission on the Facebook dialog; without
                        // it no registration request is sent and a snackbar explains why.
                        if (loginResult.getRecentlyGrantedPermissions().contains("email")) {
                            final RequestParams requestParams = new RequestParams();
                            // The Facebook access token is the only parameter of the
                            // POST_REGISTER_FACEBOOK request.
                            requestParams.put("facebook_token", loginResult.getAccessToken().getToken());
                            bus.post(
                                    new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_REGISTER_FACEBOOK,
                                            requestParams));
                        } else {
                            bus.post(new ShowSnackbarEvent(getString(R.string.login_facebook_denied_mail_permission),
                                    Snackbar.LENGTH_LONG));
                        }
                    }

                    @Override public void onCancel() {
                        bus.post(new ShowSnackbarEvent(getString(R.string.login_facebook_login_not_succeeded),
                                Snackbar.LENGTH_LONG));
                    }

                    @Override public void onError(final FacebookException ignored) {
                        bus.post(new ShowSnackbarEvent(getString(R.string.login_facebook_login_failed),
                                Snackbar.LENGTH_LONG));
                    }
                });
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.profile_login)));
        if (savedInstanceState != null) {
            // Restores the value written under "scrollY" in onSaveInstanceState, with 0 if the key
            // is absent.
            mScrollView.setScrollY(savedInstanceState.getInt("scrollY", 0));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the soft keyboard when the screen stops; the scroll view's window token is used
        // because any view attached to the window will do.
        final InputMethodManager inputMethodManager
                = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mScrollView.getWindowToken(), 0);
    }

    @OnClick(R.id.login_button)
    public void onClickLogin(final View view) {
        // Input is checked before anything is sent; for example, an empty password returns an
        // error text, which is shown in a short snackbar, and no request is posted.
        final String error = checkValidInputs();
        if (error == null) {
            final RequestParams requestBody = new RequestParams();
            // Password grant: the email field is sent as the username together with the password.
            requestBody.put("grant_type", "password");
            requestBody.put("username", mMailAddress.getText().toString());
            requestBody.put("password", mPassword.getText().toString());

            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_AUTHENTICATE, requestBody));

            // Prevents repeated submissions until onAuthenticationResponseEvent or
            // onRetrofitErrorEvent enables the button again.
            mLoginButton.setEnabled(false);
        } else {
            bus.post(new ShowSnackbarEvent(error, Snackbar.LENGTH_SHORT));
        }
    }

    @OnClick(R.id.login_forgot)
    public void onClickForgotPassword(final View view) {
        try {
            // Replaces the drawer content with the forgot-password screen and adds it to the back
            // stack, so Back returns to this login screen.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_out_right)
                    .replace(R.id.content_drawer_replacement, ForgotPasswordFragment.newInstance())
                    .addToBackStack(null)
                    .commit();

            // Runs the transaction at once instead of later. commit can throw
            // IllegalStateException, for example once the activity has saved its state; the catch
            // then skips the navigation.
            getActivity().getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            // No action on failure.
        }
    }

    @OnClick(R.id.login_no_account)
    public void onClickRegister(final View view) {
        try {
            // Same navigation as onClickForgotPassword, but to the registration screen.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_out_right)
                    .replace(R.id.content_drawer_replacement, RegisterFragment.newInstance())
                    .addToBackStack(null)
                    .commit();

            getActivity().getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            // No action on failure.
        }
    }

    @OnClick(R.id.login_facebook)
    public void onClickLoginFacebook(final View view) {
        // Opens the Facebook login for this fragment; its result comes back through
        // onActivityResult to the callback registered in onCreate.
        LoginManager.getInstance()
                    .logInWithReadPermissions(this,
                            Arrays.asList("public_profile",
                                    "email"));
    }

    @Subscribe
    public void onRetrofitErrorEvent(final RetrofitErrorEvent event) {
        // Enabled first, so the button works again whichever way the error is handled below.
        mLoginButton.setEnabled(true);

        // With no response, no message is shown. A body that cannot be read or parsed is
        // reported like a null error list.
        if (event.hasResponse()) {
            try {
                // The error body is parsed as an AuthenticationResponse, the same shape used for
                // successful authentication replies. A null result, such as from an empty body, is
                // passed on as a null error list.
                final Gson gson = BelsatroApp.getAppComponent().gson();
                final AuthenticationResponse authenticationResponse =
                        gson.fromJson(event.getResponse().errorBody().string(),
                                AuthenticationResponse.class);

                bus.post(new ShowSnackbarEvent(
                        BelsaTroApiService.getErrorMessageFromErrorList(
                                authenticationResponse == null ? null : authenticationResponse.getErrors()),
                        Snackbar.LENGTH_LONG));
            } catch (final Exception e) {
                bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(null), Snackbar.LENGTH_LONG));
            }
        }
    }

    @Subscribe
    public void onAuthenticationResponseEvent(final AuthenticationResponseEvent event) {
        mLoginButton.setEnabled(true);

        // An empty error list means the login succeeded; popping the back stack closes this screen
        // and returns to the previous one.
        if (event.getResponse().getErrors().isEmpty()) {
            bus.post(new ShowSnackbarEvent(getString(R.string.login_logged_in), Snackbar.LENGTH_LONG));
            getFragmentManager().popBackStack();
        } else {
            bus.post(new ShowSnackbarEvent(
                    BelsaTroApiService.getErrorMessageFromErrorList(event.getResponse().getErrors()),
                    Snackbar.LENGTH_LONG));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook callbacks in onCreate would never be called.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from
        // the container.
        final View view = inflater.inflate(R.layout.fragment_login, null);

        // Fills the @BindView fields and attaches the @OnClick handlers through
        // LoginFragment_ViewBinding.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Checks that the password field is not empty.
     *
     * @return String of error, null if no error
     */
    @Nullable
    private String checkValidInputs() {
        // Only the password is checked; an empty email field still reaches the request.
        if (mPassword.getText().length() == 0) {
            return getString(R.string.user_input_error_password_not_empty);
        }

        return null;
    }
}
