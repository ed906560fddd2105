package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class ResetEmbeddedRequestFrame extends SimpleRequestFrame<ResetEmbeddedResponseFrame>
{
    /**
     * Used only as the value returned by timeoutInMilliseconds; prepareFrame takes no arguments,
     * so it never goes into the frame bytes.
     */
    private final long timeout;

    public ResetEmbeddedRequestFrame(long timeout, NetcomRequestFrame.Listener<ResetEmbeddedResponseFrame> listener)
    {
        super(ResetEmbeddedResponseFrame.class, listener);
        this.timeout = timeout;
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    @Override
    public long timeoutInMilliseconds()
    {
        return timeout;
    }

    private native byte[] prepareFrame();
}
