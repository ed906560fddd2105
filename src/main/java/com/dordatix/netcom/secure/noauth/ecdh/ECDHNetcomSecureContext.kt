/*
 * Encrypts and decrypts with ChaCha20-Poly1305 under sharedKey, using a snapshot of the current
 * send or receive nonce counter and no associated data.
 */
package com.dordatix.netcom.secure.noauth.ecdh

import com.dordatix.crypto.AeadChacha20Poly1305
import com.dordatix.netcom.secure.NetcomSecureContext

class ECDHNetcomSecureContext : NetcomSecureContext() {
    var privateKey: ByteArray? = null
    /**
     * Must be assigned before encrypt or decrypt, or lateinit access throws.
     */
    lateinit var sharedKey: ByteArray

    override fun encrypt(data: ByteArray): ByteArray {
        return AeadChacha20Poly1305.encrypt(data, sharedKey, sendNonce.counter.copyOf(), null)
    }

    override fun decrypt(data: ByteArray): ByteArray {
        return AeadChacha20Poly1305.decrypt(data, sharedKey, receiveNonce.counter.copyOf(), null)
    }
}
