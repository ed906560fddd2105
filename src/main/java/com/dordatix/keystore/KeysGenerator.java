package com.dordatix.keystore;

/**
 * Source of key material: a new key and nonce, a wrapped key and an encrypted nonce.
 */
public interface KeysGenerator {

    byte[] createKey();
    byte[] createNonce();
    byte[] wrap(byte[] secret);
    byte[] encrypt(byte[] nonce);
}
