package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class EthernetPluggedCheckResponseFrame extends SimpleResponseFrame
{
    private static final int NETCOM_ETHERNET_LINK_DOWN = 0;
    private static final int NETCOM_ETHERNET_LINK_UP = 1;

    /**
     * Null until fillResponse runs; the getters unbox it, so call them only afterwards.
     */
    private Integer ackValue;

    public EthernetPluggedCheckResponseFrame()
    {
        ackValue = null;
    }

    public void fillResponse(short sessionId, short requestId, int ack)
    {
        this.ackValue = ack;
        super.fillResponse(sessionId, requestId);
    }

    public int getValue()
    {
        return ackValue;
    }

    public boolean hadErrors()
    {
        return (ackValue != NETCOM_ETHERNET_LINK_UP && ackValue != NETCOM_ETHERNET_LINK_DOWN);
    }

    public boolean isPluggedToEthernet()
    {
        return ackValue == NETCOM_ETHERNET_LINK_UP;
    }


    @Override
    public native boolean parseFrame(byte[] bytes);
}
