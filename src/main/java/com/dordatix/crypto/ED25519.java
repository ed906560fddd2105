package com.dordatix.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.EdECPrivateKeySpec;
import java.security.spec.NamedParameterSpec;
import java.util.Arrays;

/**
 * Ed25519 (RFC 8032) on 32-byte private seeds.
 */
public final class ED25519 {

    private ED25519() {
    }

    /**
     * The 32-byte public key of a private seed.
     */
    public static byte[] derivePublicKey(final byte[] privateKey) {
        try {
            final byte[] seed = Arrays.copyOf(privateKey, 32);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("Ed25519");
            // The generator draws the seed from its random source: hand it the given one.
            generator.initialize(NamedParameterSpec.ED25519, new SecureRandom() {
                @Override
                public void nextBytes(byte[] bytes) {
                    System.arraycopy(seed, 0, bytes, 0, Math.min(seed.length, bytes.length));
                }
            });
            KeyPair pair = generator.generateKeyPair();
            byte[] encoded = pair.getPublic().getEncoded();
            // X.509 encoding: the raw key is the last 32 bytes.
            return Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs data with the private seed; the public key is the one that goes with it.
     */
    public static byte[] signData(byte[] data, byte[] privateKey, byte[] publicKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("Ed25519").generatePrivate(
                    new EdECPrivateKeySpec(NamedParameterSpec.ED25519, Arrays.copyOf(privateKey, 32)));
            Signature signature = Signature.getInstance("Ed25519");
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
