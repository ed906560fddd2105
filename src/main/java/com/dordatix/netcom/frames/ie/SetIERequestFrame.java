/*
 * Request frame sending a type, a rank and a payload, answered by SetIEResponseFrame; the native
 * prepareFrame encodes them.
 */
package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class SetIERequestFrame extends SimpleRequestFrame<SetIEResponseFrame> {

    private int type;

    private int rank;

    private byte[] data;

    public SetIERequestFrame(int type, int rank, byte[] data, NetcomRequestFrame.Listener<SetIEResponseFrame> listener) {
        super(SetIEResponseFrame.class, listener);

        this.type = type;
        this.rank = rank;
        // The array is copied so later changes to the caller's array don't alter the frame; a null
        // array throws NullPointerException here.
        this.data = data.clone();
    }

    private native byte[] prepareFrame(int type, int rank, byte[] data);

    @Override
    public byte[] getBytes() {
        return prepareFrame(type, rank, data);
    }
}
