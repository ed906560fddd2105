/*
 * Builds a multi-response request to accept coupling with the module whose MAC is given. The
 * stored MAC is handed to a native method that returns the frame bytes.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.MultiRequestFrame;
import com.dordatix.netcom.NetcomRequestFrame;

public class CouplingAcceptRequestFrame extends MultiRequestFrame<CouplingAcceptResponseFrame> {

    private String mac;

    public CouplingAcceptRequestFrame(String moduleMac, NetcomRequestFrame.Listener<CouplingAcceptResponseFrame> listener) {
        super(CouplingAcceptResponseFrame.class, listener);
        this.mac = moduleMac;
    }

    private native byte[] prepareFrame(String moduleMac);

    @Override
    public byte[] getBytes() {
        return prepareFrame(this.mac);
    }
}
