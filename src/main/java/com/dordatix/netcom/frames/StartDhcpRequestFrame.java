package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload; its listener receives a StartDhcpResponseFrame, and the bytes come from
 * native prepareFrame.
 */
public class StartDhcpRequestFrame extends SimpleRequestFrame<StartDhcpResponseFrame>
{

    public StartDhcpRequestFrame(NetcomRequestFrame.Listener<StartDhcpResponseFrame> listener)
    {
        super(StartDhcpResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
