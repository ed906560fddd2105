/*
 * Editor-action handler for the sign-up fields, where the keyboard's Next action advances the
 * form. Kind 0 opens the password step from the email field. Any other kind runs the password
 * step's next action.
 */
package signin.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;

public final class SignUpEditorActionListener implements TextView.OnEditorActionListener
{

    public final int kind;
    public final SignUpViewV2Impl view;

    public SignUpEditorActionListener(SignUpViewV2Impl signUpViewV2Impl, int kind)
    {
        this.kind = kind;
        this.view = signUpViewV2Impl;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        SignUpViewV2Impl signUpViewV2Impl = this.view;
        switch (kind)
        {
            case 0:
                // Returning true consumes IME_ACTION_NEXT, and false leaves the action to the default
                // editor handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    // The TextView that raised the action is passed on in the same slot the click
                    // listeners fill with the clicked view.
                    signUpViewV2Impl.showPasswordStep(view);
                    return true;
                }
                signUpViewV2Impl.getClass();
                return false;
            default:
                // Same rule as kind 0: only IME_ACTION_NEXT advances the form, and every other
                // action id falls through with false.
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    signUpViewV2Impl.onPasswordNextClicked(view);
                    return true;
                }
                signUpViewV2Impl.getClass();
                return false;
        }
    }
}
