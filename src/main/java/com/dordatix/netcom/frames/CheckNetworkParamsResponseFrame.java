/*
 * Holds the status code from a network parameter check and decodes it three ways.
 * getInternetStatus gives a coarse OK, Wi-Fi or network class, while getNetworkError and
 * getWifiError give the detailed cause within a class. fillResponse logs the code and must run
 * before any decoder, because the code stays null until then.
 */
package com.dordatix.netcom.frames;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.SimpleResponseFrame;

public class CheckNetworkParamsResponseFrame extends SimpleResponseFrame {

    private Integer ackValue = null;

    public void fillResponse(short reserved, short size, int netcomStatus) {
        this.ackValue = netcomStatus;
        Logger.p("CheckNetworkParamsResponseFrame ACK: %d", netcomStatus);
        super.fillResponse(reserved, size);
    }

    public Integer getRawNetworkCheckResult() {
        return ackValue;
    }

    public CheckNetworkStatus getInternetStatus() {
        // Unboxing a null ackValue here throws NullPointerException. Code 0 gives OK; 1 and
        // -26..-20 give NETWORK_ERROR; 3, 4, 8, 9 and 13..16 give WIFI_ERROR. For example, 8 gives
        // WIFI_ERROR, while 2 or 5 gives UNKNOWN.
        switch (ackValue) {
            case 0:
                return CheckNetworkStatus.OK;

            // Code 1 is classed as NETWORK_ERROR here, while getNetworkError maps the same code to
            // OK_BUT_HTTP_ONLY.
            case 1:
                return CheckNetworkStatus.NETWORK_ERROR;

            case 3:
            case 4:
            case 8:
            case 9:
                return CheckNetworkStatus.WIFI_ERROR;

            case -26:
            case -25:
            case -24:
            case -23:
            case -22:
            case -21:
            case -20:
                return CheckNetworkStatus.NETWORK_ERROR;

            case 13:
            case 14:
            case 15:
            case 16:
                return CheckNetworkStatus.WIFI_ERROR;

            default:
                return CheckNetworkStatus.UNKNOWN;
        }
    }

    public NetworkStatus getNetworkError() {
        // Maps exactly the codes that getInternetStatus classes as NETWORK_ERROR. For Wi-Fi codes
        // or 0 it returns UNKNOWN, so its answer is only specific when getInternetStatus returned
        // NETWORK_ERROR. Like the other decoders, it throws NullPointerException before
        // fillResponse.
        switch (ackValue) {
            case -20:
                return NetworkStatus.ERROR_ARP;
            case -21:
                return NetworkStatus.ERROR_DNS;
            case -22:
                return NetworkStatus.ERROR_TCP;
            case -23:
                return NetworkStatus.ERROR_INVALID_DBLIB_TARGET;
            case -24:
                return NetworkStatus.ERROR_VPN_FAIL;
            case -25:
                return NetworkStatus.ERROR_NTP_TIME;
            case -26:
                return NetworkStatus.ERROR_DHCP;

            case 1:
                return NetworkStatus.OK_BUT_HTTP_ONLY;

            default:
                return NetworkStatus.UNKNOWN;
        }

    }

    public WifiStatus getWifiError() {
        // Starts at UNKNOWN, so any code outside the eight Wi-Fi codes, including 0, falls through
        // the default unchanged. For example, 14 yields LOW_RADIO and 9 yields BAD_CRYPTO.
        WifiStatus wifiStatus = WifiStatus.UNKNOWN;

        switch (ackValue) {
            case 15:
                wifiStatus = WifiStatus.REJECTED;
                break;
            case 3:
                wifiStatus = WifiStatus.NO_SSID;
                break;
            case 9:
                wifiStatus = WifiStatus.BAD_CRYPTO;
                break;
            case 13:
                wifiStatus = WifiStatus.INTERNAL_ERR;
                break;
            case 16:
                wifiStatus = WifiStatus.TIMEOUT;
                break;
            case 14:
                wifiStatus = WifiStatus.LOW_RADIO;
                break;
            case 4:
                wifiStatus = WifiStatus.PSK_NEEDED;
                break;
            case 8:
                wifiStatus = WifiStatus.BAD_PWD;
                break;
            default:
                break;
        }

        return wifiStatus;
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
