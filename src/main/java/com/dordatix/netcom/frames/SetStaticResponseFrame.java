package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

/**
 * Keeps no payload; parsing happens entirely in native parseFrame.
 */
public class SetStaticResponseFrame extends SimpleResponseFrame
{
    public SetStaticResponseFrame()
    {
    }

    @Override
    public native boolean parseFrame(byte[] bytes);
}
