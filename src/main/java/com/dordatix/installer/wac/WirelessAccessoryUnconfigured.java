package com.dordatix.installer.wac;

/**
 * Describes the accessory that the WAC looks for: its name, the regex its advertised product name
 * matches, and the BSSID prefix and mask of its access point. Subclasses fill the fields for
 * their product.
 */
public class WirelessAccessoryUnconfigured {

    public final int type;
    public String productNameRegex;
    public String name;
    public String bssidPrefix;
    public String bssidMask;

    public WirelessAccessoryUnconfigured(int type) {
        this.type = type;
    }
}
