/*
 * Describes how a password is stretched; PBKDF2 keeps its iteration count and its own copy of the
 * salt.
 */
package com.dordatix.crypto.spake2plus;

import java.util.Arrays;

public class PasswordDerivation {
    public static final class PBKDF2 extends PasswordDerivation{
        public final int iterations;
        public final byte[] salt;

        public PBKDF2(int iterations, byte[] salt) {
            this.iterations = iterations;
            // A null salt throws NullPointerException here, and later changes to the caller's
            // array do not reach this copy.
            this.salt = Arrays.copyOf(salt, salt.length);
        }
    }
}
