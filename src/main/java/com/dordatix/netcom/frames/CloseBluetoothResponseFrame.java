/*
 * Reply to a Bluetooth disconnect request. It carries no data, and fillResponse only forwards to
 * the parent.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class CloseBluetoothResponseFrame extends SimpleResponseFrame {

    @Override
    public void fillResponse(short reserved, short size) {
        super.fillResponse(reserved, size);
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
