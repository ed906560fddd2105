package com.dordatix.installer.data;

/**
 * The security of a Wi-Fi network.
 */
public final class WifiSecurity {

    private WifiSecurity() {
    }

    /**
     * The order is the one of the codes Wifi.securityFromCode reads, 0 to 3.
     */
    public enum Security {
        OPEN,
        WEP,
        WPA,
        WPA2
    }
}
