/*
 * Builds an ECDH key exchange request carrying the caller's public key. The constructor clones the
 * array, so later changes by the caller do not alter the bytes that getBytes sends through the
 * native method. A null key throws there.
 */
package com.dordatix.netcom.frames;

import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.SimpleRequestFrame;

/**
 * ECDH key exchange
 */
public class ECDHRequestFrame extends SimpleRequestFrame<ECDHResponseFrame> {

    private final byte[] publicKey;

    public ECDHRequestFrame(byte[] publicKey, NetcomRequestFrame.Listener<ECDHResponseFrame> listener) {
        super(ECDHResponseFrame.class, listener);
        this.publicKey = publicKey.clone();
    }

    private native byte[] prepareFrame(byte[] publicKey);

    @Override
    public byte[] getBytes() {
        return prepareFrame(this.publicKey);
    }

}
