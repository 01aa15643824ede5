/*
 * Lets a user change their password. The three fields are checked locally, then a
 * PATCH_USER_PROFILE load event carrying current_password and password is posted on the bus, and
 * the button is disabled. The answer returns on the bus as a PatchUserProfileResponseEvent or a
 * RetrofitErrorEvent. Both handlers re-enable the button and report in a snackbar, and an
 * error-free answer also pops this fragment off the back stack.
 */
package at.belsatro.rezepte.ui.profile.password;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.PatchUserProfileResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.PatchUserProfileResponse;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

public class ChangePasswordFragment extends BaseFragment {

    @BindView(R.id.old_password)
    EditText mOldPassword;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.new_password_confirm)
    EditText mNewPasswordConfirm;
    @BindView(R.id.change_password_button)
    Button mChangePasswordButton;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the host, through the bus, to show its close layout and this screen's title.
        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.menu_item_change_password)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, null);
        // Fills the @BindView fields and wires the button click; every later callback relies on
        // these fields being set here.
        ButterKnife.bind(ChangePasswordFragment.this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when the screen stops; the old-password field serves only as a
        // source of the window token.
        imm.hideSoftInputFromWindow(mOldPassword.getWindowToken(), 0);
    }

    @OnClick(R.id.change_password_button)
    public void onClickSubmit(View view){
        // null means every check passed; otherwise it holds the message to show.
        String errorText = checkValidInputs();
        if(errorText == null) {
            RequestParams params = new RequestParams();
            params.put("current_password", mOldPassword.getText().toString());
            params.put("password", mNewPassword.getText().toString());
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.PATCH_USER_PROFILE,params));
            // Blocks a second request from repeated taps; both response handlers below turn the
            // button back on.
            mChangePasswordButton.setEnabled(false);
            return;
        }
        bus.post(new ShowSnackbarEvent(errorText, Snackbar.LENGTH_SHORT));
    }

    /**
     * Re-enables the button first, then shows a message only when the error carries an HTTP
     * response. That error body is parsed as PatchUserProfileResponse JSON and its error list is
     * turned into text. A null parse result, or any exception while reading or parsing, is
     * reported like a null list. Each RetrofitErrorEvent received is handled, with no check that
     * it belongs to this request.
     */
    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent retrofitErrorEvent){
        mChangePasswordButton.setEnabled(true);
        if(retrofitErrorEvent.hasResponse()){
            try {
                PatchUserProfileResponse errorResponse = BelsatroApp.getAppComponent().gson().fromJson(retrofitErrorEvent.getResponse().errorBody().string(), PatchUserProfileResponse.class);
                bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(errorResponse!=null?errorResponse.getErrors():null), Snackbar.LENGTH_LONG));
            } catch (Exception e) {
                // unreadable error bodies are reported like a null error list
                bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(null), Snackbar.LENGTH_LONG));
            }
        }

    }

    /**
     * Success is judged only by an empty error list: a success snackbar is shown and the fragment
     * pops itself. Otherwise getErrorMessageFromErrorList turns the server errors into one long
     * snackbar, and the user stays on the form.
     */
    @Subscribe
    public void onPatchUserProfileResponseEvent(PatchUserProfileResponseEvent patchUserProfileResponseEvent){
        mChangePasswordButton.setEnabled(true);
        if(patchUserProfileResponseEvent.getResponse().getErrors().isEmpty()) {
            bus.post(new ShowSnackbarEvent(getString(R.string.password_change_success), Snackbar.LENGTH_LONG));
            getFragmentManager().popBackStack();
        }else{
            bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(patchUserProfileResponseEvent.getResponse().getErrors()),Snackbar.LENGTH_LONG));
        }
    }

    /**
     * Returns the first failure in a fixed order, testing mismatch before emptiness. New "abc"
     * with confirm "" gives the not-matching message. Old "" with new and confirm both "abc"
     * passes the first test and gives the empty message.
     */
    private String checkValidInputs() {
        if(!mNewPassword.getText().toString().equals(mNewPasswordConfirm.getText().toString()))
            return getString(R.string.error_passwords_not_matching);
        if(mOldPassword.getText().toString().isEmpty() || mNewPassword.getText().toString().isEmpty() || mNewPasswordConfirm.getText().toString().isEmpty())
            return getString(R.string.error_password_empty);
        return null;
    }

}
