/*
 * Click handler for the sign-up view's buttons, with kind choosing the action. 0 moves to the
 * password step, 1 submits the form, and any other value runs the password step's next action.
 */
package signin.view;

import android.text.Editable;
import android.view.View;

import com.dordatix.base.kit.intent.sign.Consent;
import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

import java.util.List;
import java.util.Locale;

public final class SignUpButtonClickListener implements View.OnClickListener
{

    public final int kind;
    public final SignUpViewV2Impl view;

    public SignUpButtonClickListener(SignUpViewV2Impl signUpViewV2Impl, int kind)
    {
        this.kind = kind;
        this.view = signUpViewV2Impl;
    }

    @Override
    public final void onClick(View view)
    {
        SignUpViewV2Impl signUpViewV2Impl = this.view;
        switch (kind)
        {
            case 0:
                signUpViewV2Impl.showPasswordStep(view);
                return;
            case 1:
                Editable text = signUpViewV2Impl.emailText.getText();
                Editable text2 = signUpViewV2Impl.passwordText.getText();
                // Submission needs a listener, the consent list, both field texts and a selected
                // country code. If any of them is null, the click does nothing.
                if (signUpViewV2Impl.listener != null && signUpViewV2Impl.consents != null && text != null && text2 != null && signUpViewV2Impl.countrySelectionView.getSelectedCountryNameCode() != null)
                {
                    SignUpView.Listener listener = signUpViewV2Impl.listener;
                    String obj = text.toString();
                    String obj2 = text2.toString();
                    List<Consent> list = signUpViewV2Impl.consents;
                    String selectedCountryNameCode = signUpViewV2Impl.countrySelectionView.getSelectedCountryNameCode();
                    listener.getClass();
                    // The listener gets the email, the password string in both the second and
                    // third positions, the consents, the device's default locale and the country
                    // code.
                    listener.onSignUp(obj, obj2, obj2, list, Locale.getDefault(), selectedCountryNameCode);
                    return;
                }
                return;
            default:
                signUpViewV2Impl.onPasswordNextClicked(view);
        }
    }
}
