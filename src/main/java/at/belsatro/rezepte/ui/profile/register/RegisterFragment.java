/*
 * Signs up a new account. After local checks of terms acceptance, mail, username and passwords,
 * submit posts a POST_REGISTER load event with email, username, password and gender, and disables
 * the button. A RegisterResponseEvent or RetrofitErrorEvent re-enables it and shows a snackbar; an
 * error-free response also pops this fragment. The terms notice links to AGBFragment, and a second
 * link opens ResendActivationlinkFragment. The scroll position survives recreation through the
 * "scrollY" bundle entry.
 */
package at.belsatro.rezepte.ui.profile.register;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.BelsaTroApiService;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.RegisterResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.AuthenticationResponse;
import at.belsatro.rezepte.data.network.retrofit.response.RegisterResponse;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.ui.legal.AGBFragment;
import at.belsatro.rezepte.utils.Utils.RegEx;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.scrollView_register)
    ScrollView mScrollView;
    @BindView(R.id.register_email)
    EditText mRegisterMailAddress;
    @BindView(R.id.register_password)
    EditText mRegisterPassword;
    @BindView(R.id.register_password_confirm)
    EditText mRegisterPasswordConfirm;
    @BindView(R.id.register_username)
    EditText mRegisterUsername;
    @BindView(R.id.AGB_text_view)
    TextView mAGBTextView;
    @BindView(R.id.check_box)
    CheckBox mAGBCheckBox;
    @BindView(R.id.register_submit)
    Button mRegisterButton;
    @BindView(R.id.gender_spinner)
    Spinner mGenderSpinner;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "scrollY"; onActivityCreated reads the same key back, defaulting to 0.
        outState.putInt("scrollY",mScrollView.getScrollY());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.menu_item_reigster)));

        String agbText = getString(R.string.agb_notification);
        // Only the first occurrence of the letters AGB is linked. If the resource text lacks them,
        // indexOf gives -1 and the text view keeps its layout text with no link.
        final int agbPosition = agbText.indexOf("AGB");
        if(agbPosition >= 0){
            // agbPosition points to the A in AGB; the three letters become a link
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(agbText);
            // With AGB starting at index 19, the span covers 19 to 22, end exclusive, which is
            // exactly three characters; flag 0 sets no span flags.
            ssBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Replaces the drawer content area with the terms screen and adds it
                            // to the back stack, so Back returns to the form.
                            // executePendingTransactions then runs the commit at once. An
                            // IllegalStateException, such as one from committing after state was
                            // saved, is caught and the tap does nothing.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out)
                                    .replace(R.id.content_drawer_replacement, AGBFragment.newInstance())
                                    .addToBackStack(null)
                                    .commit();
                            getActivity().getSupportFragmentManager().executePendingTransactions();
                        }catch(IllegalStateException ex){
                        }
                    }

                },
                agbPosition,
                agbPosition + 3,
                0
            );
            mAGBTextView.setText(ssBuilder);
            // LinkMovementMethod is what passes taps to the ClickableSpan; without it the text
            // shows but tapping does nothing.
            mAGBTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Spinner entries come from R.array.gender_array; their order matters because submit maps
        // gender by position.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getActivity(),
               R.array.gender_array, R.layout.gender_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mGenderSpinner.setAdapter(adapter);
        // Restored only after the views are bound, and skipped on a first start, when
        // savedInstanceState is null.
        if(savedInstanceState != null){
            mScrollView.setScrollY(savedInstanceState.getInt("scrollY",0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);
        ButterKnife.bind(RegisterFragment.this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRegisterMailAddress.getWindowToken(), 0);
    }

    @OnClick(R.id.register_submit)
    public void onClickSubmit(View view){
        String errorText = checkValidInputs();
        if(errorText == null){
            // All inputs valid -> now send request
            RequestParams params = new RequestParams();
            params.put("email", mRegisterMailAddress.getText().toString());
            params.put("username", mRegisterUsername.getText().toString());
            params.put("password", mRegisterPassword.getText().toString());
            // Gender is sent as a number chosen by spinner position: position 0 sends 2, and any
            // other position sends 1.
            params.put("gender", mGenderSpinner.getSelectedItemPosition() == 0 ? 2 : 1);
            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_REGISTER,params));
            // Blocks repeat submits until one of the response handlers re-enables the button.
            mRegisterButton.setEnabled(false);
            return;
        }
        bus.post(new ShowSnackbarEvent(errorText, Snackbar.LENGTH_SHORT));

    }

    /**
     * Opens ResendActivationlinkFragment the same way the terms link opens AGBFragment, with the
     * same catch of IllegalStateException.
     */
    @OnClick(R.id.old_activation_link)
    public void onClickNewActivationLink(View view){
        try{
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out)
                    .replace(R.id.content_drawer_replacement, ResendActivationlinkFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
            getActivity().getSupportFragmentManager().executePendingTransactions();
        }catch(IllegalStateException ex) {
        }

    }

    /**
     * Re-enables the button, then shows a message only when the error carries an HTTP response.
     * The body is parsed as AuthenticationResponse JSON and its error list is turned into text. A
     * null result, or any read or parse exception, is reported like a null list. Every
     * RetrofitErrorEvent received is handled here.
     */
    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent retrofitErrorEvent){
        mRegisterButton.setEnabled(true);
        if(retrofitErrorEvent.hasResponse()){
            try {
                AuthenticationResponse errorResponse = BelsatroApp.getAppComponent().gson().fromJson(retrofitErrorEvent.getResponse().errorBody().string(), AuthenticationResponse.class);
                bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(errorResponse!=null?errorResponse.getErrors():null), Snackbar.LENGTH_LONG));
            } catch (Exception e) {
                // unreadable error bodies are reported like a null error list
                bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(null), Snackbar.LENGTH_LONG));
            }
        }

    }

    /**
     * An empty error list counts as success: a confirmation snackbar is shown and the fragment
     * pops itself. Otherwise the server's error list becomes the snackbar text.
     */
    @Subscribe
    public void onRegisterResponseEvent(RegisterResponseEvent registerResponseEvent){
        mRegisterButton.setEnabled(true);
        if(registerResponseEvent.getResponse().getErrors().isEmpty()) {
            bus.post(new ShowSnackbarEvent(getString(R.string.register_success), Snackbar.LENGTH_LONG));
            getFragmentManager().popBackStack();
        }else{
            bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(registerResponseEvent.getResponse().getErrors()),Snackbar.LENGTH_LONG));
        }
    }


    /**
     *
     * @return null if success, string with error otherwise
     */
    private String checkValidInputs() {
        // Checks run in this order and the first failure wins, so a user with the terms unchecked
        // sees only that message even if the mail is also invalid.
        if(!mAGBCheckBox.isChecked())
            return getString(R.string.error_agb_not_accepted);
        if(!RegEx.MAIL_PATTERN.matcher(mRegisterMailAddress.getText()).matches())
            return getString(R.string.error_invalid_mail);
        if(mRegisterUsername.getText().toString().isEmpty())
            return getString(R.string.error_username_empty);
        // Mismatch is tested before emptiness: password "abc" with an empty confirmation reports
        // not matching, while two empty fields pass this test and fail the next one.
        if(!mRegisterPassword.getText().toString().equals(mRegisterPasswordConfirm.getText().toString()))
            return getString(R.string.error_passwords_not_matching);
        if(mRegisterPassword.getText().toString().isEmpty() || mRegisterPasswordConfirm.getText().toString().isEmpty())
            return getString(R.string.error_password_empty);
        return null;
    }
}
