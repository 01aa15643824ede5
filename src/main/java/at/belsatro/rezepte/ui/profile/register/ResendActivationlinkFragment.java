/*
 * Screen that takes an e-mail address and asks the server, through the shared event bus, to send
 * the account activation link again. A submit click checks the address against the mail pattern,
 * posts a POST_RESEND_ACTIVATIONLINK load event and disables the button. The button stays disabled
 * until a response event or a network error event arrives on the bus, and both of these enable it
 * again. A response with an empty error list shows a success snackbar and pops this screen off the
 * back stack, while errors from either handler are turned into a snackbar message.
 */
package at.belsatro.rezepte.ui.profile.register;

import android.content.Context;
import android.os.Bundle;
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
import at.belsatro.rezepte.data.network.retrofit.event.response.ResendActivationlinkResponseEvent;
import at.belsatro.rezepte.data.network.retrofit.response.ResendActivationlinkResponse;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

public class ResendActivationlinkFragment extends BaseFragment
{
    @BindView(R.id.editfield_mail)
    EditText mMailAddress;

    @BindView(R.id.button_submit)
    Button mResendLinkButton;

    public static ResendActivationlinkFragment newInstance()
    {
        return new ResendActivationlinkFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Posted once the host activity exists, so subscribers can switch the host's layout and
        // set the toolbar title for this screen.
        bus.post(new ActivityActivateCloseLayout());
        bus.post(new SetToolbarTitleEvent(getString(R.string.toolbar_account_resendlink)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null parent, no layout params come from the container; the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_resend_activationlink, null);

        // Fills both @BindView fields and the click handler; every handler below reads these
        // fields, so binding must happen here first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Hides the keyboard when the screen stops, using the mail field's window token, so it
        // does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMailAddress.getWindowToken(), 0);
    }

    @Subscribe
    public void onResendActivationlinkResponseEvent(ResendActivationlinkResponseEvent response)
    {
        // Enabled again first, so the user can retry whatever the outcome.
        mResendLinkButton.setEnabled(true);

        // An empty error list counts as success.
        if (response.getResponse().getErrors().isEmpty())
        {
            bus.post(new ShowSnackbarEvent(getString(R.string.resend_activationlink_success), 0));

            getFragmentManager().popBackStack();
        }
        else
        {
            bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(response.getResponse().getErrors()), 0));
        }
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event)
    {
        mResendLinkButton.setEnabled(true);

        // Without an HTTP response, only the button is enabled again and no message is posted.
        if (event.hasResponse())
        {
            try
            {
                Gson gson = BelsatroApp.getAppComponent().gson();
                // The error body of a failed HTTP call is parsed with the success response type,
                // so the server's error list can be shown the same way.
                ResendActivationlinkResponse resendActivationlinkResponse = gson.fromJson(event.getResponse().errorBody().string(), ResendActivationlinkResponse.class);

                // A null parse result passes null to the helper, the same as the catch branch
                // below.
                String errorMsg = BelsaTroApiService.getErrorMessageFromErrorList(resendActivationlinkResponse != null ? resendActivationlinkResponse.getErrors() : null);

                bus.post(new ShowSnackbarEvent(errorMsg, 0));
            }
            catch (Exception e)
            {
                // unreadable error bodies are reported like a null error list
                bus.post(new ShowSnackbarEvent(BelsaTroApiService.getErrorMessageFromErrorList(null), 0));
            }
        }
    }

    @OnClick(R.id.button_submit)
    public void onClickSubmit(View v)
    {
        // Only an address that matches the pattern sends a request.
        if (Utils.RegEx.MAIL_PATTERN.matcher(mMailAddress.getText().toString()).matches())
        {
            RequestParams parameters = new RequestParams();
            parameters.put("email", mMailAddress.getText().toString());

            bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_RESEND_ACTIVATIONLINK, parameters));

            // Stays disabled until a response or error event enables it, which prevents duplicate
            // requests.
            mResendLinkButton.setEnabled(false);

        }
        else
        {
            bus.post(new ShowSnackbarEvent(getString(R.string.password_not_equal), -1));
        }

    }

}
