package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload, answered by a PongFrame; the bytes come from native prepareFrame.
 */
public class PingFrame extends SimpleRequestFrame<PongFrame>
{
    public PingFrame(NetcomRequestFrame.Listener<PongFrame> listener)
    {
        super(PongFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
