/*
 * Builds a request with no parameters whose bytes come from native prepareFrame on each getBytes
 * call; its expected reply type is WifiInitResponseFrame.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class WifiInitRequestFrame extends SimpleRequestFrame<WifiInitResponseFrame>
{
    public WifiInitRequestFrame(NetcomRequestFrame.Listener<WifiInitResponseFrame> listener)
    {
        super(WifiInitResponseFrame.class, listener);
    }

    private native byte[] prepareFrame();

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }
}
