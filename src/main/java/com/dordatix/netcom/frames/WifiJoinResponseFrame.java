package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class WifiJoinResponseFrame extends SimpleResponseFrame
{
    /**
     * Defaults to 0, so before fillResponse getAckEnumValue reports WIFI_JOIN_OK.
     */
    private int ackValue;

    /**
     * Stores the content of the parsed ack frame
     */
    public void fillResponse(short seqNum, short cmd, int ackValue)
    {
        this.ackValue = ackValue;
        super.fillResponse(seqNum, cmd);
    }

    /**
     * Returns the response value if available
     *
     * @return the Wifi join ack value
     */
    public JoinAck getAckEnumValue()
    {
        return JoinAck.joinAckByValue(ackValue);
    }

    /**
     * Returns the response value if available
     *
     * @return the Wifi join ack value
     */
    public int getAckValue()
    {
        return ackValue;
    }

    /**
     * Unmarshals the byte array into a plain object;
     *
     * @param frameData
     * @return true if network frame represents a success
     */
    @Override
    public native boolean parseFrame(byte[] frameData);

    public enum JoinAck
    {
        WIFI_JOIN_OK(0),
        WIFI_JOIN_NO_SSID(3),
        WIFI_JOIN_PSK_NEEDED(4),
        WIFI_JOIN_BAD_PWD(8),
        WIFI_JOIN_BAD_CRYPTO(9),
        WIFI_JOIN_INTERNAL_ERR(13),
        WIFI_JOIN_LOWRADIO(14),
        WIFI_JOIN_REJECTED(15),
        WIFI_JOIN_TIMEOUT(16),
        /**
         * Returned for any code not listed above; for example, 5 maps to UNKNOWN, and so does a
         * received -9999.
         */
        UNKNOWN(-9999);

        private int value;

        JoinAck(int value)
        {
            this.value = value;
        }

        /**
         * Linear scan over values(); the first constant with an equal code wins.
         */
        public static JoinAck joinAckByValue(int ackCode)
        {
            for (JoinAck errorCode : values())
            {
                if (errorCode.value == ackCode)
                {
                    return errorCode;
                }
            }
            return UNKNOWN;
        }
    }
}
