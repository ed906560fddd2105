package com.dordatix.sign;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * Display or hide the keyboard for input in a text field.
     *
     * @param view    The view asking for the toggle of the keyboard.
     * @param context Needed to get system service
     * @param show    True to show the keyboard, false to hide  it.
     */
    public static void setKeyboardVisible(View view, Context context, boolean show) {
        // Toggles or hides the soft keyboard; view is only used for hiding.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // toggleSoftInput toggles, so a keyboard that is already shown gets hidden by this
            // call.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            // Hiding needs the window token of the view that owns the input.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
