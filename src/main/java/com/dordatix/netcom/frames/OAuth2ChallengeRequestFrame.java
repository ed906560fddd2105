package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class OAuth2ChallengeRequestFrame extends SimpleRequestFrame<OAuth2ChallengeResponseFrame>
{
    private final byte[] challenge;
    private final byte version;

    public OAuth2ChallengeRequestFrame(byte[] challengeNonce, byte version,
                                       NetcomRequestFrame.Listener<OAuth2ChallengeResponseFrame> listener)
    {
        super(OAuth2ChallengeResponseFrame.class, listener);
        this.version = version;
        // Cloning keeps later changes to the caller's array out of the bytes getBytes produces.
        this.challenge = challengeNonce.clone();
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(version, challenge);
    }

    private native byte[] prepareFrame(byte version, byte[] challengeNonce);
}
