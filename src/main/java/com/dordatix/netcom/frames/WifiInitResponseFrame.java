package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class WifiInitResponseFrame extends SimpleResponseFrame
{
    /**
     * Stays null until fillResponse runs, so call getValue and hadErrors only after a response has
     * been filled.
     */
    private Integer ackValue = null;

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
     * @return the ack value of the response
     */
    public int getValue()
    {
        return ackValue;
    }

    /**
     * Returns whether this response frame indicates the occurrence of errors.
     *
     * @return true when this response indicates errors
     */
    public boolean hadErrors()
    {
        // Any nonzero ack counts as an error, including positive codes, not just negative ones.
        return ackValue != 0;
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
