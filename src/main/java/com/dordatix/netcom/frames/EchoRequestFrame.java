/*
 * Builds an echo request. Each instance passes the same PAYLOAD_SIZE constant to a native method
 * that builds the frame bytes, and the constructor takes only the listener.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * EchoFrame
 */
public class EchoRequestFrame extends SimpleRequestFrame<EchoResponseFrame> {
    
    private static final int PAYLOAD_SIZE = 0x3CC;

    public EchoRequestFrame(NetcomRequestFrame.Listener<EchoResponseFrame> listener) {
        super(EchoResponseFrame.class, listener);
    }

    private native byte[] prepareFrame(int payloadSize);

    @Override
    public byte[] getBytes() {
        return prepareFrame(PAYLOAD_SIZE);
    }
}
