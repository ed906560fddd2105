package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload; its listener receives a GetCapabilitiesResponseFrame, and the bytes
 * come from native prepareFrame.
 */
public class GetCapabilitiesRequestFrame extends SimpleRequestFrame<GetCapabilitiesResponseFrame>
{
    public GetCapabilitiesRequestFrame(NetcomRequestFrame.Listener<GetCapabilitiesResponseFrame> listener)
    {
        super(GetCapabilitiesResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
