package com.dordatix.netcom.frames;

import com.dordatix.netcom.MultiRequestFrame;
import com.dordatix.netcom.NetcomRequestFrame;

/**
 * A MultiRequestFrame: one scan request can be answered by several response frames, each carrying
 * one network.
 */
public class NetcomWifiScanRequestFrame extends MultiRequestFrame<NetcomWifiScanResponseFrame>
{
    public NetcomWifiScanRequestFrame(NetcomRequestFrame.Listener<NetcomWifiScanResponseFrame> listener)
    {
        super(NetcomWifiScanResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
