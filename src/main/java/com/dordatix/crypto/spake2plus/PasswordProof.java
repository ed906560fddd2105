/*
 * Derives the two SPAKE2+ password values from a numeric password with PBKDF2, by having native
 * code fill two fixed-size buffers. The results are stored in keyShareA and keyShareB, which
 * Prover.startRoundOne copies into its native context.
 */
package com.dordatix.crypto.spake2plus;

import com.dordatix.crypto.spake2plus.exceptions.InvalidState;

public final class PasswordProof {
    static{
        System.loadLibrary("nacrypto");
    }

    public byte[] keyShareA;
    public byte[] keyShareB;

    private static native void nativeCreateProofPBKDF2Matter(int cipherSuite, int iterations, byte[] salt, int passwordLength, byte[] wA, byte[] wB);

    public PasswordProof(int password, PasswordDerivation.PBKDF2 derivation, CipherSuite cipherSuite) {
        keyShareA = new byte[]{};
        keyShareB = new byte[]{};


        // A null derivation is the only input rejected here, and the exception is checked but
        // undeclared.
        if (derivation == null) {
            throw sneakyThrow(new InvalidState("Unsupported password derivation algorithm"));
        } else {
            // The single enum constant maps to a 40-byte buffer. A null cipherSuite makes the
            // switch throw NullPointerException.
            byte[] outputA = switch (cipherSuite) {
                case P256_SHA256_HKDFSHA256_HMACSHA256 -> switch (cipherSuite) {
                    case P256_SHA256_HKDFSHA256_HMACSHA256 -> new byte[40];
                };
            };

            byte[] outputB = switch (cipherSuite) {
                case P256_SHA256_HKDFSHA256_HMACSHA256 -> switch (cipherSuite) {
                    case P256_SHA256_HKDFSHA256_HMACSHA256 -> new byte[40];
                };
            };

            // The native call receives the buffers themselves, so the results are read back from
            // outputA and outputB after it returns.
            nativeCreateProofPBKDF2Matter(0, derivation.iterations, derivation.salt, password, outputA, outputB);

            this.keyShareA = outputA;
            this.keyShareB = outputB;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
 }
