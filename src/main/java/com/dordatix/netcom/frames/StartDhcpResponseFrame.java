package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class StartDhcpResponseFrame extends SimpleResponseFrame
{
    public enum Ack
    {
        SUCCESS(0),
        FAILED(-1),
        LWIPMGT_ERR_CHECK_ARP(-20),
        LWIPMGT_ERR_CHECK_DNS(-21),
        LWIPMGT_ERR_DHCP_TIMEOUT(-6),
        LWIPMGT_ERR_CHECK_DHCP(-26),
        UNKNOWN(-9999);

        private int value;

        Ack(int value)
        {
            this.value = value;
        }

        /**
         * Searches all constants in turn; a value with no match, such as -7, gives UNKNOWN, and so
         * does -9999 itself.
         */
        public static Ack joinAckByValue(int value)
        {
            for (Ack ack : Ack.values())
            {
                if (ack.value == value)
                {
                    return ack;
                }
            }
            return UNKNOWN;
        }
    }


    /**
     * Null until fillResponse runs; getAck, getAckEnumValue and hadErrors unbox it, so call them
     * only afterwards.
     */
    private Integer ackValue;

    public StartDhcpResponseFrame()
    {
        ackValue = null;
    }

    public void fillResponse(short sessionId, short requestID, int ack)
    {
        this.ackValue = ack;
        super.fillResponse(sessionId, requestID);
    }

    @Override
    public native boolean parseFrame(byte[] bytes);

    public int getAck()
    {
        return ackValue;
    }

    public Ack getAckEnumValue()
    {
        return Ack.joinAckByValue(ackValue);
    }

    public boolean hadErrors()
    {
        // Any nonzero code counts as an error, including codes that map to UNKNOWN.
        return (ackValue != 0);
    }
}
