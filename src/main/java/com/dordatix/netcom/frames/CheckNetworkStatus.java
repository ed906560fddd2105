package com.dordatix.netcom.frames;

/**
 * Overall result of a network check.
 */
public enum CheckNetworkStatus {
    OK, NETWORK_ERROR, WIFI_ERROR, UNKNOWN
}
