package com.dordatix.netcom.frames;

/**
 * Wi-Fi failure reported by a network check.
 */
public enum WifiStatus {
    UNKNOWN, REJECTED, NO_SSID, BAD_CRYPTO, INTERNAL_ERR, TIMEOUT, LOW_RADIO, PSK_NEEDED, BAD_PWD
}
