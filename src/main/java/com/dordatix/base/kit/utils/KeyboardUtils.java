package com.dordatix.base.kit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * When hiding, the view gives its window token; when showing, its focused view gets the input.
     */
    public static void setKeyboardVisible(View view, Context context, boolean show) {
        final InputMethodManager mgr =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // toggleSoftInput would hide a keyboard that is already shown. showSoftInput keeps it,
            // but only for the focused view of a focused window; a view still being built has no
            // window yet, so its activity's window shows the keyboard once it gains focus.
            final View focused = view != null ? view.findFocus() : null;
            if (focused != null && focused.hasWindowFocus()) {
                mgr.showSoftInput(focused, InputMethodManager.SHOW_FORCED);
            } else if (context instanceof Activity) {
                final Window window = ((Activity) context).getWindow();
                window.setSoftInputMode((window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
