/*
 * Runnable posted to the main looper by the two wifi controllers to write text into their views.
 * The mode picks the target and the expected controller type. Mode 0 sets the SSID label and mode
 * 1 the password field of an AskWifiPasswordController's view. Any other value formats the network
 * name into the message of an AskKeepExistingNetworkConfigurationController's view.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public final class UiTextUpdater implements Runnable
{
    public final int mode;
    public final BlockController controller;
    public final String text;
    
    /**
     * The controller must match the mode, as run casts it without checking.
     */
    public UiTextUpdater(final BlockController controller, final String text, final int n) {
        super();
        this.mode = n;
        this.controller = controller;
        this.text = text;
    }
    
    @Override
    public void run() {
        switch (this.mode) {
            case 1: {
                final AskWifiPasswordView passwordView = ((AskWifiPasswordController)this.controller).view;
                // The pre-filled password and the SSID below are shown as given.
                passwordView.passwordInput.setText((CharSequence)this.text);
                return;
            }
            case 0: {
                ((AskWifiPasswordController)this.controller).view.ssidView.setText((CharSequence)this.text);
                return;
            }
            default: {
                final AskKeepExistingNetworkConfigurationController askKeepExistingNetworkConfigurationController = (AskKeepExistingNetworkConfigurationController)this.controller;
                final Context context = askKeepExistingNetworkConfigurationController.getActivity();
                String string2;
                // Without an activity, the raw network name is shown instead of the formatted
                // message.
                if (context == null) {
                    Logger.warn("Activity is null.");
                    string2 = this.text;
                }
                else {
                    // The name fills the resource string's format argument.
                    string2 = context.getString(R.string.__WIFI_CONFIG_NETW_EXISTS, new Object[] { this.text });
                }
                askKeepExistingNetworkConfigurationController.view.messageView.setText((CharSequence)string2);
                return;
            }
        }
    }
}
