package com.dordatix.installer.android.block.wifi;

/**
 * Listener that DefaultAskValidWifiController gives its view; the click listener casts the view's
 * listener to this class to reach the controller.
 */
public final class DefaultAskValidWifiControllerListener implements DefaultAskValidWifiView.Listener {
    public final DefaultAskValidWifiController controller;

    public DefaultAskValidWifiControllerListener(DefaultAskValidWifiController controller) {
        this.controller = controller;
    }
}
