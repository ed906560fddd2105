/*
 * Multi-response reply to a coupling accept. The first fillResponse marks it complete, so
 * isAllResponseReceived is false only until one response has been filled.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.MultiResponseFrame;

public class CouplingAcceptResponseFrame extends MultiResponseFrame {

    private boolean isAllResponseReceived = false;

    @Override
    public void fillResponse(short reserved, short size) {
        isAllResponseReceived = true;
        super.fillResponse(reserved, size);
    }

    @Override
    public boolean isAllResponseReceived() {
        return isAllResponseReceived;
    }

    @Override
    public native boolean parseFrame(byte[] data);

}
