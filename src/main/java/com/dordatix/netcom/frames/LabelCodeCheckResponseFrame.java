package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class LabelCodeCheckResponseFrame extends SimpleResponseFrame
{
    /**
     * Null until fillResponse runs; isCodeValid unboxes it, so call it only afterwards.
     */
    private Boolean isCodeValid;

    public LabelCodeCheckResponseFrame()
    {
    }

    public void fillResponse(short sessionId, short requestId, boolean isCodeValid)
    {
        super.fillResponse(sessionId, requestId);
        this.isCodeValid = isCodeValid;
    }

    public boolean isCodeValid()
    {
        return isCodeValid;
    }

    @Override
    public native boolean parseFrame(byte[] bytes);
}
