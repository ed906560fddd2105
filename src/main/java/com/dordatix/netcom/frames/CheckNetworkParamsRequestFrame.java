/*
 * Builds a request carrying a network configuration to check: Wi-Fi SSID, password, security mode
 * and key type, plus IP address, mask, gateway and two DNS servers. The constructor stores these
 * nine values, and getBytes passes them in that order to a native method that returns the frame
 * bytes.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class CheckNetworkParamsRequestFrame extends SimpleRequestFrame<CheckNetworkParamsResponseFrame> {

    private String ssid;
    private String password;
    private final int secMode;
    private final int keyType;
    private String ip;
    private String mask;
    private String gw;
    private String dns1;
    private String dns2;

    public CheckNetworkParamsRequestFrame(String ssid, String password, int secMode, int keyType, String ip, String mask, String gw, String dns1, String dns2, NetcomRequestFrame.Listener<CheckNetworkParamsResponseFrame> listener) {
        super(CheckNetworkParamsResponseFrame.class, listener);
        this.ssid = ssid;
        this.password = password;
        this.secMode = secMode;
        this.keyType = keyType;
        this.ip = ip;
        this.mask = mask;
        this.gw = gw;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    private native byte[] prepareFrame(String ssid, String password, int secMode, int keyType, String ip, String mask, String gw, String dns1, String dns2);

    @Override
    public byte[] getBytes() {
        // The seven string arguments share one type, so swapping two of them would still compile.
        // Keep the order of the prepareFrame signature.
        return prepareFrame(this.ssid, this.password, this.secMode, this.keyType, this.ip, this.mask, this.gw, this.dns1, this.dns2);
    }
}
