/*
 * Click handler shared by the two wifi screens. Mode 0 expects an
 * AskKeepExistingNetworkConfigurationView and maps its replace and keep buttons to
 * setKeepExisting(false) and setKeepExisting(true) on the controller's interactor. Any other mode
 * expects an AskWifiPasswordView and passes the typed password to the controller's listener. Each
 * path reaches the controller through the view's ControllerRef and does nothing while that
 * reference or the target is null.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfigurationContract;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;

public final class OptionClickListener implements View.OnClickListener
{
    public final int mode;
    public final LinearLayout layout;
    
    /**
     * The layout must be the view type its mode expects, since onClick casts it without checking.
     */
    public OptionClickListener(final LinearLayout layout, final int mode) {
        super();
        this.mode = mode;
        this.layout = layout;
    }
    
    @Override
    public void onClick(final View view) {
        final LinearLayout layout = this.layout;
        // 0: keep/replace buttons of the existing network screen, otherwise the password submit button
        switch (this.mode) {
            case 0: {
                final AskKeepExistingNetworkConfigurationView configurationView = (AskKeepExistingNetworkConfigurationView) layout;
                final int id = view.getId();
                if (id == R.id.keep_existing_network_configuration_replace) {
                    final AskKeepExistingNetworkConfigurationController.ControllerRef controllerRef = configurationView.controllerRef;
                    if (controllerRef != null) {
                        // The interactor is read at click time, so one set after the view was
                        // built is still used.
                        final AskKeepExistingNetworkConfigurationContract.Interactor interactor = controllerRef.controller.interactor;
                        if (interactor != null) {
                            interactor.setKeepExisting(false);
                        }
                    }
                } else {
                    // Only the two option buttons may use this listener in mode 0; any other id
                    // throws.
                    if (id != R.id.keep_existing_network_configuration_keep) {
                        throw new IllegalArgumentException("Click event not handled");
                    }
                    final AskKeepExistingNetworkConfigurationController.ControllerRef controllerRef = configurationView.controllerRef;
                    if (controllerRef != null) {
                        final AskKeepExistingNetworkConfigurationContract.Interactor interactor = controllerRef.controller.interactor;
                        if (interactor != null) {
                            interactor.setKeepExisting(true);
                        }
                    }
                }
                return;
            }
            default: {
                // Mode 1 from the password controller lands here.
                final AskWifiPasswordView passwordView = (AskWifiPasswordView) layout;
                final AskWifiPasswordController.ControllerRef controllerRef = passwordView.controllerRef;
                // A null reference means createView never linked the view, and the click is
                // dropped.
                if (controllerRef != null) {
                    // The password is sent untrimmed, as fillPassword fills it.
                    final String password = passwordView.passwordInput.getText().toString();
                    final AskWifiPasswordListener listener = controllerRef.controller.listener;
                    if (listener != null) {
                        listener.onPasswordEntered(password);
                    }
                }
                return;
            }
        }
    }
}
