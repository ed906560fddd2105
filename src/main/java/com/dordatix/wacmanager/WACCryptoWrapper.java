/*
 * Creates a WACCrypto holding a freshly generated Curve25519 key pair.
 */
package com.dordatix.wacmanager;

import com.dordatix.crypto.Curve25519Donna;

class WACCryptoWrapper {

    public final WACCrypto crypto;

    public WACCryptoWrapper() {
        crypto = new WACCrypto();
        crypto.privateKey = Curve25519Donna.generatePrivateKey();
        // The public key is derived from the private key generated just above, so the two form one
        // pair.
        crypto.publicKey = Curve25519Donna.derivePublicKey(crypto.privateKey, null);
    }
}
