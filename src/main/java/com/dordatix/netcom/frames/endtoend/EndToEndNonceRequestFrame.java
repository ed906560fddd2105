/*
 * Builds a parameterless end-to-end nonce request; native prepareFrame produces its bytes on every
 * getBytes call, and replies are typed as EndToEndNonceResponseFrame.
 */
package com.dordatix.netcom.frames.endtoend;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class EndToEndNonceRequestFrame extends SimpleRequestFrame<EndToEndNonceResponseFrame>
{
    public EndToEndNonceRequestFrame(NetcomRequestFrame.Listener<EndToEndNonceResponseFrame> listener)
    {
        super(EndToEndNonceResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }
}
