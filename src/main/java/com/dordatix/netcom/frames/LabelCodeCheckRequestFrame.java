package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

public class LabelCodeCheckRequestFrame extends SimpleRequestFrame<LabelCodeCheckResponseFrame>
{
    private final byte labelCodeType;
    private final String labelCodeValue;

    public LabelCodeCheckRequestFrame(LabelCodeType labelCodeType, String labelCodeValue,
                                             NetcomRequestFrame.Listener<LabelCodeCheckResponseFrame> listener)
    {
        super(LabelCodeCheckResponseFrame.class, listener);
        // The enum is converted once here, so getBytes and the native builder only ever see the
        // raw byte.
        this.labelCodeType = labelCodeType.getValue();
        this.labelCodeValue = labelCodeValue;
    }

    @Override
    public byte[] getBytes()
    {
        return prepareFrame(labelCodeType, labelCodeValue);
    }

    private native byte[] prepareFrame(byte labelCodeType, String labelCodeValue);
}
