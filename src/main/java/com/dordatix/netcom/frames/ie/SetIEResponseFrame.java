/*
 * Response type for SetIERequestFrame; the reply buffer is decoded by the native parseFrame.
 */
package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.SimpleResponseFrame;

public class SetIEResponseFrame extends SimpleResponseFrame {

    public SetIEResponseFrame() { }

    @Override
    native public boolean parseFrame(byte[] buffer);
}
