package com.dordatix.installer.android.block.wifi.defaultview;

/**
 * Listener that DefaultWifiController gives its adapter; the rows cast the adapter's listener to
 * this class to reach the controller.
 */
public final class DefaultWifiControllerListener implements DefaultWifiAdapter.Listener {
    public final DefaultWifiController controller;

    public DefaultWifiControllerListener(DefaultWifiController controller) {
        this.controller = controller;
    }
}
