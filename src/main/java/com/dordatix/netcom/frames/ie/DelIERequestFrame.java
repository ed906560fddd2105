/*
 * Builds a request frame from a type and a rank; the bytes come from the native prepareFrame, and
 * replies are parsed as DelIEResponseFrame.
 */
package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class DelIERequestFrame extends SimpleRequestFrame<DelIEResponseFrame> {

    private int type;

    private int rank;

    public DelIERequestFrame(int type, int rank, NetcomRequestFrame.Listener<DelIEResponseFrame> listener) {
        super(DelIEResponseFrame.class, listener);

        this.type = type;
        this.rank = rank;
    }

    private native byte[] prepareFrame(int type, int rank);

    @Override
    public byte[] getBytes() {
        // The frame bytes are rebuilt by native code on each call.
        return prepareFrame(type, rank);
    }
}
