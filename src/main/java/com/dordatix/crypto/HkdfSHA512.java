package com.dordatix.crypto;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HKDF (RFC 5869) over HMAC-SHA512, giving a 32-byte key.
 */
public final class HkdfSHA512 {

    private static final String ALGORITHM = "HmacSHA512";
    private static final int KEY_LENGTH = 32;

    private HkdfSHA512() {
    }

    public static byte[] derive(byte[] salt, byte[] inputKey, byte[] info) {
        return derive(salt, inputKey, info, KEY_LENGTH);
    }

    public static byte[] derive(byte[] salt, byte[] inputKey, byte[] info, int length) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            byte[] extractSalt = salt == null || salt.length == 0 ? new byte[64] : salt;
            mac.init(new SecretKeySpec(extractSalt, ALGORITHM));
            byte[] prk = mac.doFinal(inputKey);

            mac.init(new SecretKeySpec(prk, ALGORITHM));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] block = new byte[0];
            for (int counter = 1; out.size() < length; counter++) {
                mac.update(block);
                if (info != null) {
                    mac.update(info);
                }
                mac.update((byte) counter);
                block = mac.doFinal();
                out.write(block, 0, Math.min(block.length, length - out.size()));
            }
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
