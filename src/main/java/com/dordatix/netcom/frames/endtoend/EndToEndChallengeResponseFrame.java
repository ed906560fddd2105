package com.dordatix.netcom.frames.endtoend;

import com.dordatix.netcom.SimpleResponseFrame;

public class EndToEndChallengeResponseFrame extends SimpleResponseFrame
{
    public static final char NETCOM_END_TO_END_CHALLENGE_ERR_OK = 0;
    public static final char NETCOM_END_TO_END_CHALLENGE_ERR_NOK = 1;
    public static final char NETCOM_END_TO_END_CHALLENGE_ERR_BAD_UUID = 2;

    /**
     * Defaults to 0, which equals NETCOM_END_TO_END_CHALLENGE_ERR_OK, until fillResponse sets it.
     */
    private char resultCode;

    /**
     * Stores the content of the parsed ack frame
     */
    public void fillResponse(short seqNum, short cmd, char resultCode)
    {
        super.fillResponse(seqNum, cmd);
        this.resultCode = resultCode;
    }

    /**
     * Compare the result against the ERR constants above; this class interprets no other values.
     */
    public char getResultCode()
    {
        return resultCode;
    }

    /**
     * Unmarshals the byte array into a plain object;
     *
     * @param frameData
     * @return true if network frame represents a success
     */
    @Override
    public native boolean parseFrame(byte[] frameData);
}
