package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload; its listener receives an UnlockNetworkResponseFrame, and the bytes come
 * from native prepareFrame.
 */
public class UnlockNetworkRequestFrame extends SimpleRequestFrame<UnlockNetworkResponseFrame>
{
    public UnlockNetworkRequestFrame(NetcomRequestFrame.Listener<UnlockNetworkResponseFrame> listener)
    {
        super(UnlockNetworkResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
