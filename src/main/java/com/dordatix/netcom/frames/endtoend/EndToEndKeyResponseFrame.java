package com.dordatix.netcom.frames.endtoend;

import com.dordatix.netcom.SimpleResponseFrame;

public class EndToEndKeyResponseFrame extends SimpleResponseFrame
{
    public static final char NETCOM_END_TO_END_KEY_ERR_OK = 0;
    public static final char NETCOM_END_TO_END_KEY_ERR_NOK = 1;
    public static final char NETCOM_END_TO_END_KEY_ERR_BAD_UUID = 2;
    public static final char NETCOM_END_TO_END_KEY_ERR_FULL = 3;

    private char resultCode;
    private byte[] keyValue;

    /**
     * Stores the content of the parsed ack frame
     */
    public void fillResponse(short seqNum, short cmd, char resultCode, byte[] content)
    {
        super.fillResponse(seqNum, cmd);

        this.resultCode = resultCode;
        // Any non-OK code drops the content and stores an empty key.
        if (resultCode == NETCOM_END_TO_END_KEY_ERR_OK)
        {
            this.keyValue = content;
        }
        else
        {
            this.keyValue = new byte[0];
        }
    }

    public char getErrorCode()
    {
        return resultCode;
    }

    public byte[] getKeyValue()
    {
        // Returns a copy so callers cannot alter the stored key. Call only after fillResponse,
        // since keyValue is null before then.
        return keyValue.clone();
    }

    public boolean isSuccessful()
    {
        return resultCode == NETCOM_END_TO_END_KEY_ERR_OK;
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
