package com.dordatix.netcom.frames.endtoend;

import com.dordatix.netcom.SimpleResponseFrame;

public class EndToEndNonceResponseFrame extends SimpleResponseFrame
{
    private byte[] nonce;

    /**
     * Stores the content of the parsed ack frame
     */
    public void fillResponse(short seqNum, short cmd, byte[] nonce)
    {
        super.fillResponse(seqNum, cmd);
        this.nonce = nonce;
    }

    public byte[] getNonce()
    {
        // Returns a copy of the stored nonce. Call only after fillResponse, since nonce is null
        // before then.
        return nonce.clone();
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
