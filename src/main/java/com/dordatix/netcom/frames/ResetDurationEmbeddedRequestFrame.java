package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload; its listener receives a ResetDurationEmbeddedResponseFrame, and the
 * bytes come from native prepareFrame.
 */
public class ResetDurationEmbeddedRequestFrame extends SimpleRequestFrame<ResetDurationEmbeddedResponseFrame>
{
    public ResetDurationEmbeddedRequestFrame(NetcomRequestFrame.Listener<ResetDurationEmbeddedResponseFrame> listener)
    {
        super(ResetDurationEmbeddedResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
