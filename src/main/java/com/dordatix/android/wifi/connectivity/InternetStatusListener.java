package com.dordatix.android.wifi.connectivity;

/** Listener for the Wi-Fi enable view and the scan results view. */
public final class InternetStatusListener implements WifiEnableView.Listener, ScanResultsView.Listener {
    /**
     * One instance serves both listener interfaces, and both reach the status view through this
     * field.
     */
    public final InternetConnectivityStatusView statusView;

    public InternetStatusListener(InternetConnectivityStatusView statusView) {
        this.statusView = statusView;
    }
}
