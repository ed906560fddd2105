/*
 * Holds the device's public key from the ECDH reply, stored by fillResponse without copying.
 * getDevicePublicKey returns a fresh clone on each call, or null before a key is stored.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class ECDHResponseFrame extends SimpleResponseFrame {

    private byte[] devicePublicKey;

    public void fillResponse(short reserved, short size, byte[] devicePublicKey) {
        super.fillResponse(reserved, size);
        this.devicePublicKey = devicePublicKey;
    }

    public byte[] getDevicePublicKey() {
        if (devicePublicKey != null) {
            return devicePublicKey.clone();
        }

        return null;
    }

    @Override
    public native boolean parseFrame(byte[] data);
}
