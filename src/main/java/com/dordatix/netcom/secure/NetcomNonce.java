package com.dordatix.netcom.secure;

public class NetcomNonce {

    /**
     * Twelve bytes; increment never changes the first four except when it resets the whole nonce.
     */
    public final byte[] counter = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    // Increments the last 8 bytes as a big-endian counter, resetting the whole nonce on overflow
    public final void increment() {

        int i;
        for (i = counter.length; i > 4; i--) {
            int v = counter[i - 1];
            if ((v & 0xFF) < 0xFF) {
                counter[i - 1] = (byte) (v + 1);
                break;
            }
            counter[i - 1] = 0;
        }
        // i reaches 4 only when all eight low bytes were 0xFF and wrapped to zero.
        if (i == 4) {
            for (i = 0; i < counter.length; i++) {
                counter[i] = 0;
            }
        }
    }
}
