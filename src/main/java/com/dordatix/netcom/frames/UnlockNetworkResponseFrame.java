package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class UnlockNetworkResponseFrame extends SimpleResponseFrame
{
    public UnlockNetworkResponseFrame()
    {
        // Starting at -1 means an unfilled frame reads as NETCOM_UNKNOWN and hadErrors returns
        // true.
        ackValue = -1;
    }

    public enum Case
    {
        NETCOM_UNLOCK_NETWORK_SUCCESS(0), NETCOM_UNLOCK_NETWORK_ERROR(1), NETCOM_UNKNOWN(-1);

        private final int value;

        Case(int value)
        {
            this.value = value;
        }

        /**
         * Checks every constant; input with no match, such as 2, gives NETCOM_UNKNOWN.
         */
        public static Case fromInt(int i)
        {
            for (Case c : Case.values())
            {
                if (c.getValue() == i)
                {
                    return c;
                }
            }
            return NETCOM_UNKNOWN;
        }

        public int getValue()
        {
            return value;
        }
    }

    private int ackValue;

    public void fillResponse(short sessionId, short requestId, int ack)
    {
        this.ackValue = ack;
        super.fillResponse(sessionId, requestId);
    }


    @Override
    public native boolean parseFrame(byte[] bytes);

    public int getRawAck()
    {
        return ackValue;
    }

    public Case getResult()
    {
        return UnlockNetworkResponseFrame.Case.fromInt(ackValue);
    }

    public boolean hadErrors()
    {
        // Only code 0 counts as success; 1, -1 and any code with no matching constant are errors.
        switch (getResult())
        {
            case NETCOM_UNLOCK_NETWORK_SUCCESS:
                return false;
            case NETCOM_UNLOCK_NETWORK_ERROR:
            case NETCOM_UNKNOWN:
            default:
                return true;
        }
    }
}
