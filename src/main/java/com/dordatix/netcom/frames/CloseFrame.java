/*
 * Builds the parameterless close request with its bytes from a native method. It expects a
 * CloseAckFrame as the reply delivered to the listener.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class CloseFrame extends SimpleRequestFrame<CloseAckFrame> {

    public CloseFrame(NetcomRequestFrame.Listener<CloseAckFrame> listener) {
        super(CloseAckFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }
}
