/*
 * Builds an end-to-end key request for one uuid, serialised by native prepareFrame whenever
 * getBytes is called.
 */
package com.dordatix.netcom.frames.endtoend;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class EndToEndKeyRequestFrame extends SimpleRequestFrame<EndToEndKeyResponseFrame>
{
    private final byte[] uuid;

    public EndToEndKeyRequestFrame(byte[] uuid, NetcomRequestFrame.Listener<EndToEndKeyResponseFrame> listener)
    {
        super(EndToEndKeyResponseFrame.class, listener);
        // Cloning keeps later edits to the caller's array out of the frame; a null uuid fails here
        // with NullPointerException.
        this.uuid = uuid.clone();
    }

    private native byte[] prepareFrame(byte[] uuid);

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(uuid);
    }
}
