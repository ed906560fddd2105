/*
 * Click handler for the sign-in view, with kind choosing the action. 0 reports a forgot-password
 * click to the view's listener, and any other value submits the sign-in form.
 */
package signin.view;

import android.view.View;

import com.dordatix.base.kit.intent.sign.SignInView;
import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;

public final class SignInClickListener implements View.OnClickListener
{

    public final SignInViewV2Impl view;
    public final int kind;

    public SignInClickListener(SignInViewV2Impl view, int kind)
    {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        SignInViewV2Impl signInViewV2Impl = this.view;
        switch (kind)
        {
            case 0:
                SignInView.Listener listener = signInViewV2Impl.listener;
                // With no listener attached, the click is dropped without any effect.
                if (listener != null)
                    listener.onForgotPasswordClicked();
                return;
            default:
                signInViewV2Impl.submitSignIn();
        }
    }
}
