/*
 * Response to GetIERequestFrame; the buffer is decoded natively, and fillResponse stores the
 * superclass status codes plus a payload.
 */
package com.dordatix.netcom.frames.ie;

import com.dordatix.netcom.SimpleResponseFrame;

public class GetIEResponseFrame extends SimpleResponseFrame {

    private byte[] data;

    public GetIEResponseFrame() {
        this.data = null;
    }

    public void fillResponse(short code, short subcode, byte[] data) {
        super.fillResponse(code, subcode);

        this.data = data;
    }

    /**
     * Returns a copy; until fillResponse supplies data the field is null and this throws
     * NullPointerException.
     */
    public byte[] getData() {
        return this.data.clone();
    }

    @Override
    native public boolean parseFrame(byte[] buffer);
}
