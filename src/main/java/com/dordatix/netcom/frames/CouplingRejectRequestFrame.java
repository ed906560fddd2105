/*
 * Builds a single-response request to reject coupling with the module whose MAC is given. The
 * stored MAC goes to a native method that returns the frame bytes.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class CouplingRejectRequestFrame extends SimpleRequestFrame<CouplingRejectResponseFrame> {

    private String mac;

    public CouplingRejectRequestFrame(String moduleMac, NetcomRequestFrame.Listener<CouplingRejectResponseFrame> listener) {
        super(CouplingRejectResponseFrame.class, listener);
        this.mac = moduleMac;
    }

    private native byte[] prepareFrame(String moduleMac);
    
    @Override
    public byte[] getBytes() {
        return prepareFrame(this.mac);
    }
}
