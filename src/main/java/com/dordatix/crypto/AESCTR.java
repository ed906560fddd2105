package com.dordatix.crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode as one running key stream: successive calls go on where the last one
 * stopped, and encrypting and decrypting are the same operation.
 */
public class AESCTR {

    private final Cipher cipher;

    /**
     * @param key       AES key, of which the first keyLength bytes are used
     * @param iv        initial 16-byte counter block
     * @param keyLength key length in bytes (16, 24 or 32)
     */
    public AESCTR(byte[] key, byte[] iv, int keyLength) {
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(key, keyLength), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv, 16)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized byte[] update(byte[] data) {
        byte[] out = cipher.update(data);
        return out != null ? out : new byte[0];
    }

    public byte[] encrypt(byte[] data) {
        return update(data);
    }

    public byte[] decrypt(byte[] data) {
        return update(data);
    }
}
