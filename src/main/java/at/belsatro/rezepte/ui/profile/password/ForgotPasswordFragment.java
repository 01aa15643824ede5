/*
 * Requests a password-reset mail. On submit, the address is checked against RegEx.MAIL_PATTERN,
 * and a valid one is posted on the bus as a POST_RESET_PASSWORD_REQUEST load event with an email
 * parameter. The fragment then shows the success message and pops itself at once, without waiting
 * for or subscribing to any response. An invalid address only shows a short error snackbar.
 */
package at.belsatro.rezepte.ui.profile.password;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.utils.Utils.RegEx;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ForgotPasswordFragment extends BaseFragment {

    @BindView(R.id.forgot_password_email)
    EditText mMailAddress;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts the close-layout and toolbar-title events for the host once the activity exists.
        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.menu_item_forgot_password)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, null);
        ButterKnife.bind(ForgotPasswordFragment.this, view );
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard on stop, using the mail field's window token.
        imm.hideSoftInputFromWindow(mMailAddress.getWindowToken(), 0);
    }

    @OnClick(R.id.forgot_password_submit)
    public void onClickSubmit(View view){
        String eMail = mMailAddress.getText().toString();
        // matches() tests the whole text against the pattern, not just a substring of it.
        if(RegEx.MAIL_PATTERN.matcher(eMail).matches()){
            RequestParams params = new RequestParams();
            params.put("email",eMail);
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_RESET_PASSWORD_REQUEST,params));
            bus.post(new ShowSnackbarEvent(getString(R.string.password_forgot_snackbar_success), Snackbar.LENGTH_LONG));
            // Leaves right after posting, so the outcome of the request is never shown on this
            // screen.
            getFragmentManager().popBackStack();
            return;
        }
        bus.post(new ShowSnackbarEvent(getString(R.string.error_invalid_mail), Snackbar.LENGTH_SHORT));
    }


}
