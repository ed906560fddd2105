package com.dordatix.base.kit.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * The view is read only when hiding, for its window token; showing ignores it.
     */
    public static void setKeyboardVisible(View view, Context context, boolean show) {
        final InputMethodManager mgr =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
