/*
 * Holds the verifier's public key share and confirmation value as private copies. A null argument
 * throws NullPointerException.
 */
package com.dordatix.crypto.spake2plus;

import java.util.Arrays;

public final class VerifierRound {
    public final byte[] keyShareA;
    public final byte[] keyShareB;

    public VerifierRound(byte[] keyShareA, byte[] keyShareB) {
        this.keyShareA = Arrays.copyOf(keyShareA, keyShareA.length);
        this.keyShareB = Arrays.copyOf(keyShareB, keyShareB.length);
    }
}
