package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Request with no payload; its listener receives a GetFirmwareVersionsResponseFrame, and the bytes
 * come from native prepareFrame.
 */
public class GetFirmwareVersionsRequestFrame extends SimpleRequestFrame<GetFirmwareVersionsResponseFrame>
{
    public GetFirmwareVersionsRequestFrame(NetcomRequestFrame.Listener<GetFirmwareVersionsResponseFrame> listener)
    {
        super(GetFirmwareVersionsResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
