package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class OAuth2ChallengeResponseFrame extends SimpleResponseFrame
{
    /**
     * Null until fillResponse runs, so getChallengeResponse must only be called afterwards.
     */
    private byte[] challengeResponse;
    private byte version;

    public OAuth2ChallengeResponseFrame()
    {
    }

    public void fillResponse(short sessionId, short requestId, byte version, byte[] challengeResponse)
    {
        super.fillResponse(sessionId, requestId);
        this.challengeResponse = challengeResponse;
        this.version = version;
    }

    public byte[] getChallengeResponse()
    {
        // Returns a copy, so callers cannot alter the stored bytes.
        return challengeResponse.clone();
    }

    public byte getVersion()
    {
        return version;
    }

    @Override
    public native boolean parseFrame(byte[] bytes);
}
