/*
 * Holds the status code of a plain network check and logs it in fillResponse. hasInternetAccess
 * treats only 0 as success, and getExactNetcomCheckResult turns the other codes into a
 * NetworkStatus. The code is null until fillResponse runs, so both readers need it called first.
 */
package com.dordatix.netcom.frames;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.SimpleResponseFrame;

public class CheckNetworkResponseFrame extends SimpleResponseFrame {

    private Integer ackValue = null;

    public void fillResponse(short reserved, short size, int netcomStatus) {
        this.ackValue = netcomStatus;
        Logger.p("CheckNetworkResponseFrame ACK: %d", netcomStatus);
        super.fillResponse(reserved, size);
    }

    public Integer getRawNetworkCheckResult() {
        return ackValue;
    }

    public boolean hasInternetAccess() {
        // intValue on a null ackValue throws NullPointerException. Any nonzero code returns false,
        // including 1, which maps to OK_BUT_HTTP_ONLY.
        return (ackValue.intValue() == 0);
    }

    public NetworkStatus getExactNetcomCheckResult() {
        // The UNKNOWN default also covers 0, so a successful check reads as UNKNOWN here. Only -20
        // to -26 and 1 are mapped to specific values.
        NetworkStatus netcomNetworkStatus = NetworkStatus.UNKNOWN;

        switch (ackValue) {
            case -20:
                netcomNetworkStatus = NetworkStatus.ERROR_ARP;
                break;
            case -21:
                netcomNetworkStatus = NetworkStatus.ERROR_DNS;
                break;
            case -22:
                netcomNetworkStatus = NetworkStatus.ERROR_TCP;
                break;
            case -23:
                netcomNetworkStatus = NetworkStatus.ERROR_INVALID_DBLIB_TARGET;
                break;
            case -24:
                netcomNetworkStatus = NetworkStatus.ERROR_VPN_FAIL;
                break;
            case -25:
                netcomNetworkStatus = NetworkStatus.ERROR_NTP_TIME;
                break;
            case -26:
                netcomNetworkStatus = NetworkStatus.ERROR_DHCP;
                break;

            case 1:
                netcomNetworkStatus = NetworkStatus.OK_BUT_HTTP_ONLY;
                break;

            default:
                break;
        }

        return netcomNetworkStatus;
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
