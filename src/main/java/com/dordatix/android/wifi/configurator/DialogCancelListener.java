/*
 * Handles cancellation for several dialogs with one class; the index decides both the action and
 * the type that capture is cast to. Index 0 treats capture as a WifiConfigurationFormDialog,
 * toggles the keyboard and reports onCancelled to that dialog's listener. Index 1 does nothing,
 * indices 2 to 9 finish an explain activity, and any other index destroys a CaptureManager. A
 * caller must pass an object of the type its index expects, or the cast throws ClassCastException.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.journeyapps.barcodescanner.CaptureManager;
import com.dordatix.android.wifi.ExplainAccessFineLocationActivity;
import com.dordatix.android.wifi.ExplainConnectWifiActivity;
import com.dordatix.android.wifi.ExplainEnableWifiActivity;
import com.dordatix.android.wifi.ExplainLocationServiceEnableActivity;
import com.dordatix.android.wifi.ExplainScanWifiActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Typed as Object because its real type depends on index.
     */
    public final Object capture;

    public final int index;

    public DialogCancelListener(Object capture, int index) {
        this.index = index;
        this.capture = capture;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Indices 2 to 6 cast to activities in the wifi package, and 7 to 9 to same-named
        // activities in the wacmanager.ui package, so the index alone picks the class.
        switch (index) {
            case 1:
                break;
            case 2:
                ((ExplainAccessFineLocationActivity) this.capture).finish();
                break;
            case 3:
                ((ExplainConnectWifiActivity) this.capture).finish();
                break;
            case 4:
                ((ExplainEnableWifiActivity) this.capture).finish();
                break;
            case 5:
                ((ExplainLocationServiceEnableActivity) this.capture).finish();
                break;
            case 6:
                ((ExplainScanWifiActivity) this.capture).finish();
                break;
            case 7:
                ((com.dordatix.wacmanager.ui.ExplainConnectWifiActivity) this.capture).finish();
                break;
            case 8:
                ((com.dordatix.wacmanager.ui.ExplainEnableWifiActivity) this.capture).finish();
                break;
            case 9:
                ((com.dordatix.wacmanager.ui.ExplainScanWifiActivity) this.capture).finish();
                break;
            case 0:
                // WifiConfigurationFormDialog registers index 0, so cancelling that dialog with
                // back or an outside touch reaches its listener the same way as the negative
                // button.
                onConfigurationFormCancelled(dialogInterface);
                break;
            default:
                ((CaptureManager) this.capture).onDestroy();;
        }
    }

    /**
     * Mirrors the negative-button branch of ButtonClickListener: toggle the keyboard, then call
     * onCancelled only if show() has set a listener.
     */
    private void onConfigurationFormCancelled(DialogInterface dialogInterface) {
        final WifiConfigurationFormDialog dialog = ((WifiConfigurationFormDialog) capture);
        final InputMethodManager inputMethodManager =
                (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
        if (dialog.listener != null) {
            dialog.listener.onCancelled();
        }
    }
}
