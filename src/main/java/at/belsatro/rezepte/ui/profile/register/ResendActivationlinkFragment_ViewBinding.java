/*
 * Connects the fragment's mail field and submit button to the inflated layout and sends clicks on
 * the button to onClickSubmit. The constructor looks up both views by id and fails if either one
 * is missing or of another type. It keeps the button so unbind can remove the listener later.
 * unbind clears the fields, the listener and the target, and a second call throws.
 */
package at.belsatro.rezepte.ui.profile.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResendActivationlinkFragment_ViewBinding<T extends ResendActivationlinkFragment> implements Unbinder
{
    protected T target;

    private View resendLinkButtonView;

    public ResendActivationlinkFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.mMailAddress = Utils.findRequiredViewAsType(source, R.id.editfield_mail, "field 'mMailAddress'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.button_submit, "field 'mResendLinkButton' and method 'onClickSubmit'");
        target.mResendLinkButton = Utils.castView(view, R.id.button_submit, "field 'mResendLinkButton'", Button.class);

        resendLinkButtonView = view;

        // The debouncing listener filters rapid repeated clicks before it forwards one to
        // onClickSubmit.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickSubmit(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mMailAddress = null;
        target.mResendLinkButton = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // fragment.
        resendLinkButtonView.setOnClickListener(null);
        resendLinkButtonView = null;

        this.target = null;
    }
}
