/*
 * Holds the reply to a challenge request. It keeps the firmware and hardware version numbers
 * passed to fillResponse for later reads, and both read as 0 until fillResponse has run.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class ChallengeResponseFrame extends SimpleResponseFrame {

    private short firmwareVersion;
    private short hardwareVersion;

    public void fillResponse(short reserved, short size, short firmwareVersion, short hardwareVersion) {
        super.fillResponse(reserved, size);
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
    }

    public short getFirmwareVersion() {
        return firmwareVersion;
    }

    public short getHardwareVersion() {
        return hardwareVersion;
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
