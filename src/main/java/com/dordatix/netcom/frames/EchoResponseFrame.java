/*
 * Reply to an echo request. Only a native parseFrame is declared here.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

/**
 * Echo response frame
 */
public class EchoResponseFrame extends SimpleResponseFrame {

    @Override
    public native boolean parseFrame(byte[] data);
}
