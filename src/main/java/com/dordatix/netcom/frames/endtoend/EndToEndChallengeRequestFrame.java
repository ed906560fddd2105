/*
 * Builds an end-to-end challenge request from a uuid and a hash, which native prepareFrame
 * serialises on each getBytes call.
 */
package com.dordatix.netcom.frames.endtoend;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class EndToEndChallengeRequestFrame extends SimpleRequestFrame<EndToEndChallengeResponseFrame>
{
    private final byte[] uuid;
    private final byte[] hash;

    public EndToEndChallengeRequestFrame(byte[] uuid, byte[] hash, NetcomRequestFrame.Listener<EndToEndChallengeResponseFrame> listener)
    {
        super(EndToEndChallengeResponseFrame.class, listener);
        // The copies keep later changes to the caller's arrays out of the frame; a null array
        // throws NullPointerException here.
        this.uuid = uuid.clone();
        this.hash = hash.clone();
    }

    private native byte[] prepareFrame(byte[] uuid, byte[] hash);

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(uuid, hash);
    }
}
