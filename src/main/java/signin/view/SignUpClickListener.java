/*
 * Click handler that drops focus from one sign-up field and hides the soft keyboard, with kind
 * choosing the field. 0 handles the email field, and any other value handles the password field.
 */
package signin.view;

import android.content.Context;
import android.view.View;

import com.dordatix.base.kit.intent.signv2.SignUpViewV2Impl;
import com.dordatix.base.kit.utils.KeyboardUtils;

public final class SignUpClickListener implements View.OnClickListener
{

    public final int kind;
    public final SignUpViewV2Impl view;
    public final Context context;

    public SignUpClickListener(SignUpViewV2Impl signUpViewV2Impl, Context context, int kind)
    {
        this.kind = kind;
        this.view = signUpViewV2Impl;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
                SignUpViewV2Impl signUpViewV2Impl = this.view;
                signUpViewV2Impl.emailText.clearFocus();
                // Kind 0 hands KeyboardUtils the sign-up view itself, while the other branch hands
                // it the view's root view. Both use the context stored at construction.
                KeyboardUtils.setKeyboardVisible(signUpViewV2Impl, this.context, false);
                return;
            default:
                SignUpViewV2Impl signUpViewV2Impl2 = this.view;
                signUpViewV2Impl2.passwordText.clearFocus();
                KeyboardUtils.setKeyboardVisible(signUpViewV2Impl2.getRootView(), this.context, false);
        }
    }
}
