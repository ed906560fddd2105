/*
 * Handles clicks on the manual network dialog: mode 0 confirms the entered network and any other
 * mode just dismisses the dialog. On confirm, it reads the SSID and auth mode text and maps the
 * text to an AuthMode by label. An empty SSID is flagged on the input. Otherwise the network goes
 * to the Wi-Fi controller behind the dialog's callback, and the dialog is dismissed. The
 * controller decides whether only the SSID is sent or a Wifi with a security type.
 */
package app.wifi2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import app.callbacks3.CallbackAdapter;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifi.WifiSelectionListener;
import com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController;
import com.dordatix.installer.android.block.wifi.defaultview.ManualNetworkDialog;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.logger.Logger;

import kotlin.collections.AbstractList;

public final class ManualNetworkClickListener implements View.OnClickListener {
    public final int mode;
    public final ManualNetworkDialog dialog;

    public ManualNetworkClickListener(ManualNetworkDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                ManualNetworkDialog dialog = this.dialog;
                AppCompatEditText ssidInput = dialog.ssidInput;
                // String.valueOf on a null input yields "null", so a missing SSID field reads as a
                // four-character name rather than as empty.
                String ssid = String.valueOf(ssidInput != null ? ssidInput.getText() : null);

                EditText authModeInput = dialog.authModeInput;
                String text = String.valueOf(authModeInput != null ? authModeInput.getText() : null);

                // OPEN is kept when no label equals the text, including when the field is missing
                // and the text is "null".
                ManualNetworkDialog.AuthMode authMode = ManualNetworkDialog.AuthMode.OPEN;

                for (Object item : (AbstractList) ManualNetworkDialog.AuthMode.getEntries()) {
                    if (((ManualNetworkDialog.AuthMode) item).label.equals(text)) {
                        authMode = (ManualNetworkDialog.AuthMode) item;
                        break;
                    }
                }

                // An empty SSID leaves the dialog open, with focus and an error on the SSID field;
                // setting the error needs a context for its string.
                if (ssid.length() == 0) {
                    Context context = dialog.getContext();
                    if (context != null) {
                        AppCompatEditText input = dialog.ssidInput;
                        if (input != null) {
                            input.requestFocus();
                        }

                        AppCompatEditText input1 = dialog.ssidInput;
                        if (input1 != null) {
                            input1.setError(context.getString(R.string.KIT__ERROR_EMPTY_FIELD));
                        }
                    }
                } else {
                    // Without a callback the dialog still dismisses, but nothing is reported.
                    CallbackAdapter callbackAdapter = dialog.callback;
                    if (callbackAdapter != null) {
                        AppCompatEditText input = dialog.ssidInput;
                        String name = String.valueOf(input != null ? input.getText() : null);
                        // The callback's target is cast to DefaultWifiController, so any other
                        // target throws ClassCastException.
                        DefaultWifiController controller = (DefaultWifiController) callbackAdapter.target;
                        if (!name.isEmpty()) {
                            WifiSelectionListener listener;
                            // When the controller does not require security and has a listener,
                            // only the name is reported. Otherwise a Wifi with a security type is
                            // built, and if the listener is null there too, nothing is sent.
                            if (!controller.requiresSecurity && (listener = controller.selectionListener) != null) {
                                listener.onSsidEntered(name);
                            } else {
                                WifiSecurity.Security security = WifiSecurity.Security.OPEN;
                                // The mapping follows AuthMode's declaration order: ordinals 1, 2
                                // and 3 give WEP, WPA and WPA2. Ordinal 0 keeps OPEN, and any
                                // ordinal past 3 keeps OPEN with a warning.
                                switch (authMode.ordinal()) {
                                    case 0:
                                        break;
                                    case 1:
                                        security = WifiSecurity.Security.WEP;
                                        break;
                                    case 2:
                                        security = WifiSecurity.Security.WPA;
                                        break;
                                    case 3:
                                        security = WifiSecurity.Security.WPA2;
                                        break;
                                    default:
                                        Logger.warn("Unknown auth mode.");
                                        break;
                                }
                                WifiSelectionListener selectionListener = controller.selectionListener;
                                if (selectionListener != null) {
                                    selectionListener.onWifiSelected(new Wifi(name, -1, security, 0));
                                }
                            }
                        }
                    }
                    dialog.dismiss();
                }
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
