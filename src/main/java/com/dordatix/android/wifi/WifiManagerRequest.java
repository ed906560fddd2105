package com.dordatix.android.wifi;

/**
 * A connection asked of WifiManagerCompat.connect: the configurator connects through owner once
 * it has a matcher for the scan result, and reports to listener.
 */
class WifiManagerRequest {
    public final WifiManagerCompat owner;
    public final WifiManagerCompat.WifiConnectionListener listener;

    WifiManagerRequest(WifiManagerCompat owner, WifiManagerCompat.WifiConnectionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Called when the saved configuration of the network is removed. Does nothing by default.
     */
    public void onConfigurationRemoved() {
    }
}
