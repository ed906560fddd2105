package com.dordatix.wacmanager;

import com.dordatix.crypto.AESCTR;

import java.nio.charset.StandardCharsets;

/**
 * Keys of one WAC session: the phone's Curve25519 key pair, the secret shared with the accessory
 * and the AES-CTR key, IV and cipher derived from it (SHA-1 of salt then secret, first 16 bytes).
 */
class WACCrypto {

    public static final byte[] AES_KEY_SALT = "WAC-Config-AES-Key".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] AES_IV_SALT = "WAC-Config-AES-IV".getBytes(StandardCharsets.US_ASCII);

    public byte[] privateKey;
    public byte[] publicKey;
    public byte[] sharedSecret;
    public byte[] aesKey;
    public byte[] aesIv;
    public AESCTR aesCtr;
}
