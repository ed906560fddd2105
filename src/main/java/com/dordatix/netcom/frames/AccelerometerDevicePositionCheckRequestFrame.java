/*
 * Builds the request for an accelerometer position check. It takes no parameters, gets its bytes
 * from a native method, and binds the listener to AccelerometerDevicePositionCheckResponseFrame as
 * the expected reply type.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class AccelerometerDevicePositionCheckRequestFrame extends SimpleRequestFrame<AccelerometerDevicePositionCheckResponseFrame> {

    public AccelerometerDevicePositionCheckRequestFrame(NetcomRequestFrame.Listener<AccelerometerDevicePositionCheckResponseFrame> listener) {
        super(AccelerometerDevicePositionCheckResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }
}
