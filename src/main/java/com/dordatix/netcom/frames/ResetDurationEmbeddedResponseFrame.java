package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class ResetDurationEmbeddedResponseFrame extends SimpleResponseFrame
{
    private long resetDuration;

    public void fillResponse(short sessionId, short requestId, int resetDuration)
    {
        super.fillResponse(sessionId, requestId);
        // The int argument is widened to long, so negative values keep their sign.
        this.resetDuration = resetDuration;
    }

    public long getResetDuration()
    {
        return resetDuration;
    }

    @Override
    public native boolean parseFrame(byte[] bytes);
}
