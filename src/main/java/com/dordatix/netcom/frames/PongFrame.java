package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

/**
 * Declares no fields of its own; parsing happens entirely in native parseFrame.
 */
public class PongFrame extends SimpleResponseFrame
{
    @Override
    public native boolean parseFrame(byte[] bytes);
}
