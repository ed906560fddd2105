package com.dordatix.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ChaCha20-Poly1305 AEAD (RFC 8439): 32-byte key, 12-byte nonce, 16-byte tag appended to the
 * cipher text. Returns null when the operation fails (a wrong key or a forged tag on decrypt).
 */
public final class AeadChacha20Poly1305 {

    private static final String ALGORITHM = "ChaCha20-Poly1305";

    private AeadChacha20Poly1305() {
    }

    public static byte[] encrypt(byte[] clearText, byte[] key, byte[] nonce, byte[] additionalData) {
        return run(Cipher.ENCRYPT_MODE, clearText, key, nonce, additionalData);
    }

    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] nonce, byte[] additionalData) {
        return run(Cipher.DECRYPT_MODE, cipherText, key, nonce, additionalData);
    }

    private static byte[] run(int mode, byte[] input, byte[] key, byte[] nonce, byte[] additionalData) {
        if (input == null || key == null || nonce == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, new SecretKeySpec(key, "ChaCha20"), new IvParameterSpec(nonce));
            if (additionalData != null) {
                cipher.updateAAD(additionalData);
            }
            return cipher.doFinal(input);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
