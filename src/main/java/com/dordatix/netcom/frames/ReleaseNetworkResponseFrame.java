package com.dordatix.netcom.frames;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.SimpleResponseFrame;

public class ReleaseNetworkResponseFrame extends SimpleResponseFrame
{
    /**
     * Null until fillResponse runs; getValue and hadErrors unbox it, so call them only afterwards.
     */
    private Integer ackValue;

    public ReleaseNetworkResponseFrame()
    {
        ackValue = null;
    }

    public void fillResponse(short sessionId, short requestId, int ack)
    {
        this.ackValue = ack;
        Logger.p("ReleaseNetworkResponseFrame ACK: %d", ack);
        super.fillResponse(sessionId, requestId);
    }

    public int getValue()
    {
        return ackValue;
    }

    public boolean hadErrors()
    {
        return (ackValue != 0);
    }


    @Override
    public native boolean parseFrame(byte[] bytes);
}
