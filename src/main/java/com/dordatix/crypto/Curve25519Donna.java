package com.dordatix.crypto;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * X25519 (RFC 7748) on 32-byte little-endian keys. derivePublicKey multiplies the private scalar
 * with the given point: the base point 9 (or null) gives the public key, a peer's public key gives
 * the shared secret.
 */
public final class Curve25519Donna {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Curve25519Donna() {
    }

    public static byte[] generatePrivateKey() {
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        key[0] &= (byte) 248;
        key[31] &= (byte) 127;
        key[31] |= (byte) 64;
        return key;
    }

    public static byte[] derivePublicKey(byte[] privateKey, byte[] basePoint) {
        byte[] point = basePoint;
        if (point == null) {
            point = new byte[32];
            point[0] = 9;
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("X25519");
            PrivateKey priv = factory.generatePrivate(
                    new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey.clone()));
            byte[] bigEndian = new byte[32];
            for (int i = 0; i < 32; i++) {
                bigEndian[i] = i < point.length ? point[31 - i] : 0;
            }
            bigEndian[0] &= 0x7f;
            PublicKey pub = factory.generatePublic(
                    new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, bigEndian)));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(priv);
            agreement.doPhase(pub, true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
