package com.dordatix.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-shot SHA-512.
 */
public final class SHA512 {

    private SHA512() {
    }

    public static byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-512").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
