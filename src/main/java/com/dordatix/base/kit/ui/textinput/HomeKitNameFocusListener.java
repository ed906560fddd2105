package com.dordatix.base.kit.ui.textinput;

import android.view.View;

/**
 * Tells the name field's listener when the field loses focus.
 */
public final class HomeKitNameFocusListener implements View.OnFocusChangeListener {
    public final HomeKitNameEditText editText;

    public HomeKitNameFocusListener(HomeKitNameEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Nothing is reported while focused or when no listener is set.
        if (!hasFocus && editText.listener != null) {
            editText.listener.onFocusLost();
        }
    }
}
