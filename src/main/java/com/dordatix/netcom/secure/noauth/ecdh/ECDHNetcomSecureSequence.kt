/*
 * Runs an unauthenticated Curve25519 key exchange. It generates a private key, derives its public
 * key from the basepoint, and sends that key in an ECDHRequestFrame through coordinator. On the
 * response it derives the shared key from the device public key. The context's private key is the
 * state shared between the request step and the response listener. callback receives the ready
 * context, or null on timeout or a missing device key.
 */
package com.dordatix.netcom.secure.noauth.ecdh

import com.dordatix.crypto.Curve25519Donna
import com.dordatix.crypto.SHA512
import com.dordatix.logger.Logger
import com.dordatix.netcom.CoroutineFunction
import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.frames.ECDHRequestFrame
import com.dordatix.netcom.frames.ECDHResponseFrame
import com.dordatix.netcom.secure.NetcomSecureSequence

class ECDHNetcomSecureSequence : NetcomSecureSequence {
    override fun createSecureSequence(
        coordinator: CoroutineFunction,
        callback: CoroutineFunction
    ) {
        val secureContext = ECDHNetcomSecureContext()

        // Get a random private key
        secureContext.privateKey = Curve25519Donna.generatePrivateKey()

        // Public key derivation
        val base = ByteArray(32)
        base[0] = 9 // 9 is the basepoint of curve25519
        // The non-null assertion holds because privateKey was assigned just above.
        val publicKey = Curve25519Donna.derivePublicKey(secureContext.privateKey!!, base)

        coordinator.invoke(
            ECDHRequestFrame(
                publicKey,
                object : NetcomRequestFrame.Listener<ECDHResponseFrame> {
                    // A timeout ends the sequence with callback(null), as a failed one does.
                    override fun onTimeout(): Boolean {
                        callback.invoke(null)
                        return false
                    }

                    override fun onResponse(response: ECDHResponseFrame) {
                        Logger.log("onResponse ECDHFrameResponse = ${response.devicePublicKey}")

                        val devicePublicKey = response.devicePublicKey
                        // An empty array counts as missing, the same as null.
                        if (devicePublicKey == null || devicePublicKey.isEmpty()) {
                            Logger.log("onResponse ECDHFrameResponse without device public key")
                            callback.invoke(null)
                            return
                        }
                        secureContext.privateKey?.let {
                            // Uses derivePublicKey with the device public key as the base point,
                            // which yields the X25519 shared point rather than a public key.
                            val base = Curve25519Donna.derivePublicKey(it, devicePublicKey)
                            val sharedSecret = SHA512.hash(base)
                            // SHA-512 gives 64 bytes; only the first 32 are kept, the key length
                            // ChaCha20-Poly1305 takes.
                            secureContext.sharedKey = sharedSecret.copyOfRange(0, 32)

                            // Both 12-byte nonce counters restart at zero for the new key, so each
                            // side's first message uses the all-zero nonce.
                            for (i in 0 until 12) {
                                secureContext.sendNonce.counter[i] = 0
                            }

                            for (i in 0 until 12) {
                                secureContext.receiveNonce.counter[i] = 0
                            }
                        }

                        callback.invoke(secureContext)
                    }
                },
            )
        )
    }
}
