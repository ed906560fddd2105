package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.data.Wifi;

/**
 * What the Wi-Fi list screen reports to its block. A network picked from the list, or typed in
 * the manual dialog, comes through onWifiSelected; the other events have no effect unless the
 * block handles them.
 */
public interface WifiSelectionListener {

    void onWifiSelected(Wifi wifi);

    /**
     * A network name typed in the manual dialog, when the screen asks for no security.
     */
    default void onSsidEntered(String ssid) {
    }

    /**
     * Back on the Wi-Fi list.
     */
    default void onNext() {
    }

    /**
     * The "continue without Wi-Fi" row.
     */
    default void onSkipWifi() {
    }

    default void onBack() {
    }

    default void onProbeWifi(String ssid) {
    }

    default void onSearchWifi() {
    }

    /**
     * The "hidden network" row.
     */
    default void onHiddenNetwork() {
    }
}
