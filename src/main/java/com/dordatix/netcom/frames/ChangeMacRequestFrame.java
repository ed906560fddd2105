/*
 * Builds a request to replace one MAC address with another. The two strings given to the
 * constructor are kept and handed to a native method each time getBytes builds the frame bytes.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * ChangeMacAddress
 */
public class ChangeMacRequestFrame extends SimpleRequestFrame<ChangeMacResponseFrame> {

    private String oldMac;
    private String newMac;

    public ChangeMacRequestFrame(String oldMac, String newMac, NetcomRequestFrame.Listener<ChangeMacResponseFrame> listener) {
        super(ChangeMacResponseFrame.class, listener);
        this.oldMac = oldMac;
        this.newMac = newMac;
    }

    private native byte[] prepareFrame(String oldMac, String newMac);

    @Override
    public byte[] getBytes() {
        return prepareFrame(this.oldMac, this.newMac);
    }
}
