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
        // The station's own access point (its name, its BSSID range, that of the station's MAC
        // addresses) and the name the accessory setup gives it; the base class fills none.
        productNameRegex = "Dordatix Home Coach.*";
        name = "Dordatix Home Coach";
        bssidPrefix = "70:ee:50:00:00:00";
        bssidMask = "ff:ff:ff:00:00:00";
    }
}
