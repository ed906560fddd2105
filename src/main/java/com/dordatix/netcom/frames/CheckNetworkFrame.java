/*
 * Builds a parameterless network check request with bytes from a native method. It expects a
 * CheckNetworkResponseFrame, whose status code decides hasInternetAccess.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class CheckNetworkFrame extends SimpleRequestFrame<CheckNetworkResponseFrame> {

    public CheckNetworkFrame(NetcomRequestFrame.Listener<CheckNetworkResponseFrame> listener) {
        super(CheckNetworkResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
