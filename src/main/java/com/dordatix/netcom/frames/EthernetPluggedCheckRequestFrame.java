/*
 * Request frame with no fields of its own: getBytes returns what the native prepareFrame builds,
 * and the base class gets the caller's listener with EthernetPluggedCheckResponseFrame as the
 * expected reply type.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class EthernetPluggedCheckRequestFrame extends SimpleRequestFrame<EthernetPluggedCheckResponseFrame>
{
    public EthernetPluggedCheckRequestFrame(NetcomRequestFrame.Listener<EthernetPluggedCheckResponseFrame> listener)
    {
        super(EthernetPluggedCheckResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame();
    }

    private native byte[] prepareFrame();
}
