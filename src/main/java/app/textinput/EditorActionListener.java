package app.textinput;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl;
import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final View view;

    public EditorActionListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        View view = this.view;
        switch (this.kind) {
            case 0:
                // The view must match the kind, or the cast throws ClassCastException.
                HomeKitNameEditText homeKitNameEditText = (HomeKitNameEditText) view;
                // 6 is IME_ACTION_DONE; enter arrives as a key event with KEYCODE_ENTER. Returning
                // false lets the default editor action still run.
                if (actionId == 6
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    homeKitNameEditText.hideKeyboard();
                }
                return false;
            default:
                SignInViewV2Impl signInViewV2Impl = (SignInViewV2Impl) view;
                // 4 is IME_ACTION_SEND. Only that action is consumed and submits the sign-in.
                if (actionId != 4) {
                    return false;
                }
                signInViewV2Impl.submitSignIn();
                return true;
        }
    }
}
