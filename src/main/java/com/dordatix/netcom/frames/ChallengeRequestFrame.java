/*
 * Builds the parameterless challenge request. Its bytes come from a native method, and the
 * listener is bound to ChallengeResponseFrame as the reply type.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * challenge frame
 */
public class ChallengeRequestFrame extends SimpleRequestFrame<ChallengeResponseFrame> {

     public ChallengeRequestFrame(NetcomRequestFrame.Listener<ChallengeResponseFrame> listener) {
        super(ChallengeResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }
}
