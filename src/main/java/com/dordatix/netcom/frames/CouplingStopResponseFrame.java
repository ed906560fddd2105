/*
 * Reply to a coupling stop request. It holds no data, and fillResponse only forwards to the
 * parent.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class CouplingStopResponseFrame extends SimpleResponseFrame {

    @Override
    public void fillResponse(short reserved, short size) {
        super.fillResponse(reserved, size);
    }

    @Override
    public native boolean parseFrame(byte[] data);

}
