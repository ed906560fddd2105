/*
 * Request frame carrying a type and a rank, answered by GetIEResponseFrame; its bytes are produced
 * by the native prepareFrame.
 */
package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class GetIERequestFrame extends SimpleRequestFrame<GetIEResponseFrame> {

    private int ieType;

    private int ieRank;

    /**
     * The rank defaults to 0 when only a type is given.
     */
    public GetIERequestFrame(int type, NetcomRequestFrame.Listener<GetIEResponseFrame> listener) {
        super(GetIEResponseFrame.class, listener);

        this.ieType = type;
        this.ieRank = 0;
    }

    public GetIERequestFrame(int type, int rank, NetcomRequestFrame.Listener<GetIEResponseFrame> listener) {
        super(GetIEResponseFrame.class, listener);

        this.ieType = type;
        this.ieRank = rank;
    }

    /**
     * Takes the rank first, then the type, which is the reverse of the constructor order; getBytes
     * must keep this order.
     */
    private native byte[] prepareFrame(int ieRank, int ieType);

    @Override
    public byte[] getBytes() {
        return prepareFrame(ieRank, ieType);
    }
}
