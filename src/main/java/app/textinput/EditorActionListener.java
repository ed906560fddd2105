/*
 * Editor-action listener shared by two text inputs, with kind choosing between them: kind 0 treats
 * the view as a HomeKit name field, and any other kind treats it as a sign-in view.
 */
package app.textinput;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
                // The cast assumes kind 0 was paired with a HomeKitNameEditText. The keyEvent null
                // check is needed because IME actions arrive without a key event.
                HomeKitNameEditText homeKitNameEditText = (HomeKitNameEditText) view;
                // Enter arrives as a key event with KEYCODE_ENTER. Returning false lets the default
                // editor action still run.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    homeKitNameEditText.hideKeyboard();
                }
                return false;
            default:
                // Any non-zero kind must come with a SignInViewV2Impl, or the cast fails.
                SignInViewV2Impl signInViewV2Impl = (SignInViewV2Impl) view;
                // Only IME_ACTION_SEND is consumed and submits the sign-in.
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                signInViewV2Impl.submitSignIn();
                // Returning true marks the action as handled, so no default handling of send
                // follows.
                return true;
        }
    }
}
