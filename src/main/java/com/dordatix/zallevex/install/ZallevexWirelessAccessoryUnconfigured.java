package com.dordatix.zallevex.install;

import com.dordatix.installer.wac.WirelessAccessoryUnconfigured;

/**
 * {@link WirelessAccessoryUnconfigured} implementation
 */
public class ZallevexWirelessAccessoryUnconfigured extends WirelessAccessoryUnconfigured {

    /**
     * Passes 0 to the superclass; the activity stores one instance under WacParameters.UNCONFIGURED_ACCESSORY.
     */
    public ZallevexWirelessAccessoryUnconfigured() {
        super(0);
        // The station's own access point while it awaits its Wi-Fi configuration (its product
        // name and the last half of its MAC address, in the maker's address block), and the name
        // it is given.
        productNameRegex = "ZalleVex-[0-9A-F]{6}";
        name = "ZalleVex";
        bssidPrefix = "70:ee:50:00:00:00";
        bssidMask = "ff:ff:ff:00:00:00";
    }
}
