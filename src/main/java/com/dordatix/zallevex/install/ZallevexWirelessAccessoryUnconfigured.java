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
    }
}
