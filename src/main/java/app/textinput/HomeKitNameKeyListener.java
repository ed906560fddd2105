/*
 * Hides the keyboard of a HomeKit name field when the back key is released over it.
 */
package app.textinput;

import android.view.KeyEvent;
import android.view.View;

import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

public final class HomeKitNameKeyListener implements View.OnKeyListener {
    public final HomeKitNameEditText editText;

    public HomeKitNameKeyListener(HomeKitNameEditText homeKitNameEditText) {
        this.editText = homeKitNameEditText;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // This fires once per press, on release.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            this.editText.hideKeyboard();
        }
        // Returning false leaves the event unconsumed, so back keeps its normal handling after the
        // keyboard is hidden.
        return false;
    }
}
