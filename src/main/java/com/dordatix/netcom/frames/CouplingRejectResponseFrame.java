/*
 * Reply to a coupling reject request. It has no fields, and its fillResponse only forwards to the
 * parent.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class CouplingRejectResponseFrame extends SimpleResponseFrame {

    @Override
    public void fillResponse(short reserved, short size) {
        super.fillResponse(reserved, size);
    }

    @Override
    public native boolean parseFrame(byte[] data);

}
