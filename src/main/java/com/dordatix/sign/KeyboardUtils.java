package com.dordatix.sign;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
        // Shows or hides the soft keyboard; view is the input target when given.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // showSoftInput keeps an already shown keyboard visible, but only for the focused view
            // of a focused window. A view still being built has no window yet, so its activity's
            // window shows the keyboard once it gains focus; only without either is it toggled.
            View focused = view != null ? view.findFocus() : null;
            if (focused != null && focused.hasWindowFocus()) {
                imm.showSoftInput(focused, InputMethodManager.SHOW_FORCED);
            } else if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                window.setSoftInputMode((window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            // Hiding needs the window token of the view that owns the input.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
