package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload; its listener receives a ReleaseNetworkResponseFrame, and the bytes come
 * from native prepareFrame.
 */
public class ReleaseNetworkFrame extends SimpleRequestFrame<ReleaseNetworkResponseFrame>
{
    public ReleaseNetworkFrame(NetcomRequestFrame.Listener<ReleaseNetworkResponseFrame> listener)
    {
        super(ReleaseNetworkResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
