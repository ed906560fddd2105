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
        // 4 is KEYCODE_BACK and 1 is ACTION_UP, so this fires once per press, on release.
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            this.editText.hideKeyboard();
        }
        // Not consuming the key keeps the normal back handling.
        return false;
    }
}
