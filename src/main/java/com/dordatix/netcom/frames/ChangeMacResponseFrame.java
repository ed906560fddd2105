/*
 * Reply to a MAC change request. It adds no fields, and its fillResponse only forwards to the
 * parent.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

/**
 * ChangeMacAddressFrame
 */
public class ChangeMacResponseFrame extends SimpleResponseFrame {

    @Override
    public void fillResponse(short reserved, short size) {
        super.fillResponse(reserved, size);
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
