/*
 * Builds a parameterless multi-response coupling query with bytes from a native method. It
 * overrides timeoutInMilliseconds to return the caller's own value, fixed at construction.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.MultiRequestFrame;
import com.dordatix.netcom.NetcomRequestFrame;

public class CouplingGetRequestFrame extends MultiRequestFrame<CouplingGetResponseFrame> {

    private int timeOutMs;
    
    public CouplingGetRequestFrame(NetcomRequestFrame.Listener<CouplingGetResponseFrame> listener, int timeOutMs) {
        super(CouplingGetResponseFrame.class, listener);
        this.timeOutMs = timeOutMs;
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }
    
    /**
     * @return timeout in milliseconds
     */
    @Override
    public long timeoutInMilliseconds() {
        // The int widens to long; zero or negative values are passed on unchecked.
        return timeOutMs;
    }
}
