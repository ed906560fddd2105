/*
 * Handles the two buttons of the Wi-Fi configuration form dialog, chosen by index. Index 0 toggles
 * the soft keyboard and gives the dialog's listener a matcher built from the dialog's scan result
 * and typed password. Any other index toggles the keyboard and reports cancellation instead.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.dordatix.android.wifi.WifiMatcher;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Dialog whose context, scan result, password and listener are read at click time, not when
     * this listener is created.
     */
    public final WifiConfigurationFormDialog dialog;

    /**
     * WifiConfigurationFormDialog passes 0 for the positive button and 1 for the negative one,
     * which falls to the default branch.
     */
    public final int index;

    public ButtonClickListener(WifiConfigurationFormDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (index) {
            case 0:
                // The keyboard is toggled before the listener runs; the service lookup can return
                // null, hence the check.
                final InputMethodManager inputMethodManager =
                        (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                }
                if (dialog.listener != null) {
                    WifiMatcher.Builder builder = WifiMatcher.fromScanResult(dialog.scanResult);
                    // Holds whatever the form view's text watcher last stored; it is still null if
                    // the user never typed in the field.
                    builder.password = dialog.password;
                    dialog.listener.onMatched(builder.build());
                }
                break;
            default:
                final InputMethodManager inputMethodManager0 = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager0 != null) {
                    inputMethodManager0.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                }
                if (dialog.listener != null) {
                    dialog.listener.onCancelled();
                }
        }
    }
}
