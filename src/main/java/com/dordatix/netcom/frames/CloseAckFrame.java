/*
 * Reply expected for a CloseFrame. Only its native parseFrame is declared here.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class CloseAckFrame extends SimpleResponseFrame {

    @Override
    public native boolean parseFrame(byte[] data);

}
