/*
 * Response type for DelIERequestFrame; the reply buffer is decoded natively in parseFrame.
 */
package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.SimpleResponseFrame;

public class DelIEResponseFrame extends SimpleResponseFrame {

    public DelIEResponseFrame() { }

    @Override
    native public boolean parseFrame(byte[] buffer);
}
