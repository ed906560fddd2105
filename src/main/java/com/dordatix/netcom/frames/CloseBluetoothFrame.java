/*
 * Builds the parameterless Bluetooth disconnect request with bytes from a native method. It binds
 * the listener to CloseBluetoothResponseFrame as the expected reply.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * disconnect from bluetooth
 */
public class CloseBluetoothFrame extends SimpleRequestFrame<CloseBluetoothResponseFrame> {

    public CloseBluetoothFrame(NetcomRequestFrame.Listener<CloseBluetoothResponseFrame> listener) {
        super(CloseBluetoothResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }
}
