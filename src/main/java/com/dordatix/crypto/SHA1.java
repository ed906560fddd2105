package com.dordatix.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Incremental SHA-1: update with each part, then digest the 20-byte hash.
 */
public class SHA1 {

    private final MessageDigest digest;

    public SHA1() {
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] data) {
        if (data != null) {
            digest.update(data);
        }
    }

    public byte[] digest() {
        return digest.digest();
    }
}
