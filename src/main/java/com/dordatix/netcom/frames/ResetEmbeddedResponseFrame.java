package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class ResetEmbeddedResponseFrame extends SimpleResponseFrame
{
    public static final char NETCOM_REQUEST_KEY_ERR_OK = 0x0;
    public static final char NETCOM_REQUEST_KEY_ERR_NOK = 0x1;

    /**
     * 0 until fillResponse runs, which getResetStatus reads as ERROR_OK.
     */
    private int resultCode;

    public void fillResponse(short sessionId, short requestId, int resultCode)
    {
        super.fillResponse(sessionId, requestId);
        this.resultCode = resultCode;
    }

    public ResetEmbeddedStatus getResetStatus()
    {
        // 0 gives ERROR_OK, -2 ERROR_DURATION, -3 ERROR_TIMEOUT and -4 REFUSED; any other code,
        // such as -1 or 1, gives ERROR_INTERNAL.
        switch (getResultCode())
        {
            case -2:
                return ResetEmbeddedStatus.ERROR_DURATION;
            case 0:
                return ResetEmbeddedStatus.ERROR_OK;
            case -3:
                return ResetEmbeddedStatus.ERROR_TIMEOUT;
            case -4:
                return ResetEmbeddedStatus.REFUSED;
            default:
                return ResetEmbeddedStatus.ERROR_INTERNAL;
        }
    }

    public int getResultCode()
    {
        return resultCode;
    }

    @Override
    public native boolean parseFrame(byte[] bytes);
}
