/*
 * Implements KeysGenerator with curve primitives: createKey makes a Curve25519 private key, wrap
 * derives its public key, encrypt derives an Ed25519 public key from a seed, and createNonce draws
 * 32 random bytes.
 */
package com.dordatix.keystore

import com.dordatix.crypto.Curve25519Donna
import com.dordatix.crypto.ED25519
import com.dordatix.crypto.random.SecureRandomProvider
import java.security.SecureRandom

class KeysGeneratorImpl : KeysGenerator {

    override fun encrypt(nonce: ByteArray): ByteArray {
        return ED25519.derivePublicKey(nonce)
    }

    override fun wrap(privateKey: ByteArray): ByteArray {
        // A 32-byte little-endian value with only the first byte set to 9 encodes u = 9, the
        // standard Curve25519 base point.
        val basePoint = ByteArray(32)
        basePoint[0] = 9
        return Curve25519Donna.derivePublicKey(privateKey, basePoint)
    }

    override fun createKey(): ByteArray {
        return Curve25519Donna.generatePrivateKey()
    }

    override fun createNonce(): ByteArray {
        val bytes = ByteArray(32)
        val random: SecureRandom = SecureRandomProvider.secureRandom.value
        // Uniformly distributed random bytes
        random.nextBytes(bytes)
        return bytes
    }
}
