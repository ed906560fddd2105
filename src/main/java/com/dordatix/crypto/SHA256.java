package com.dordatix.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-shot SHA-256.
 */
public final class SHA256 {

    private SHA256() {
    }

    public static byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
