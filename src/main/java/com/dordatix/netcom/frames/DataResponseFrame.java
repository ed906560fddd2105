/*
 * Carries no payload fields. fillResponse just forwards to the parent, and parseFrame is native.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

/**
 * Response to a data request frame
 */
public class DataResponseFrame extends SimpleResponseFrame {

    @Override
    public void fillResponse(short reserved, short size) {
        super.fillResponse(reserved, size);
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
