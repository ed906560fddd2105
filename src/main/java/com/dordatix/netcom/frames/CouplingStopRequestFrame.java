/*
 * Builds the parameterless request that stops coupling, with its bytes from a native method. It
 * expects a CouplingStopResponseFrame as the single reply.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class CouplingStopRequestFrame extends SimpleRequestFrame<CouplingStopResponseFrame> {

    public CouplingStopRequestFrame(NetcomRequestFrame.Listener<CouplingStopResponseFrame> listener) {
        super(CouplingStopResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }
}
