package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * Frame to send data to a device, allowing the usage of a request/response pattern
 */
public class DataRequestFrame extends SimpleRequestFrame<DataResponseFrame> {

    private final byte[] data;

    public DataRequestFrame(byte[] data, NetcomRequestFrame.Listener<DataResponseFrame> listener) {
        super(DataResponseFrame.class, listener);
        // The array is copied so later edits to the caller's array cannot change what is sent. A
        // null array throws NullPointerException here.
        this.data = data.clone();
    }

    private native byte[] prepareFrame(byte[] data);

    @Override
    public byte[] getBytes() {
        return prepareFrame(this.data);
    }

}
