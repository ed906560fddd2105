package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class UpdateFirmwareInitRequestFrame extends SimpleRequestFrame<UpdateFirmwareInitResponseFrame>
{
    /**
     * Passed to native prepareFrame as a signed int, so the size must not exceed 2147483647.
     */
    private int updateSize;

    public UpdateFirmwareInitRequestFrame(int updateSize, NetcomRequestFrame.Listener<UpdateFirmwareInitResponseFrame> listener)
    {
        super(UpdateFirmwareInitResponseFrame.class, listener);
        this.updateSize = updateSize;
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(updateSize);
    }

    private native byte[] prepareFrame(int updateSize);
}
