/*
 * Builds a request to disconnect from the network named by the given SSID. The stored SSID goes to
 * a native method each time getBytes builds the frame bytes.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class DisconnectNetworkFrame extends SimpleRequestFrame<DisconnectNetworkResponseFrame> {

    private String ssid;

    public DisconnectNetworkFrame(String ssid, NetcomRequestFrame.Listener<DisconnectNetworkResponseFrame> listener) {
        super(DisconnectNetworkResponseFrame.class, listener);
        this.ssid = ssid;
    }

    private native byte[] prepareFrame(String ssid);

    @Override
    public byte[] getBytes() {
        return prepareFrame(this.ssid);
    }
}
