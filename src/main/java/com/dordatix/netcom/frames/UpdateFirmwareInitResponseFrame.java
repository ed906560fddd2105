package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

/**
 * Overrides only to delegate to the superclass; this frame keeps no fields of its own.
 */
public class UpdateFirmwareInitResponseFrame extends SimpleResponseFrame
{
    /**
     * Stores the content of the parsed ack frame
     */
    @Override
    public void fillResponse(short seqNum, short cmd)
    {
        super.fillResponse(seqNum, cmd);
    }

    /**
     * Unmarshals the byte array into a plain object;
     * @param frameData
     * @return true if network frame represents a success
     */
    @Override
    public native boolean parseFrame(byte[] frameData);
}
