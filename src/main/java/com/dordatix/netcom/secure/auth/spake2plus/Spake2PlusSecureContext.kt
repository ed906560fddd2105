package com.dordatix.netcom.secure.auth.spake2plus

import com.dordatix.crypto.AeadChacha20Poly1305
import com.dordatix.crypto.SHA256
import com.dordatix.crypto.spake2plus.CipherSuite
import com.dordatix.crypto.spake2plus.PasswordDerivation
import com.dordatix.crypto.spake2plus.Prover
import com.dordatix.logger.Logger
import com.dordatix.netcom.secure.NetcomSecureContext
import com.dordatix.netcom.secure.auth.preamble.PBKDFParams
import com.dordatix.netcom.secure.auth.preamble.TransportParams

/**
 * SPAKE2+ context that implements a [NetcomSecureContext] and contains the encryption/decryption
 * methods
 *
 * @param randomRequestData first random
 * @param randomResponseData second random
 * @param protocolParams PBKDF2 parameters
 * @property salt salt used to derive the read and write keys
 */
class Spake2PlusSecureContext(
    randomRequestData: ByteArray,
    randomResponseData: ByteArray,
    protocolParams: PBKDFParams.PBKDF2,
    val salt: ByteArray,
    val transportParams: TransportParams
) : NetcomSecureContext() {

    val cipherSuite = CipherSuite.P256_SHA256_HKDFSHA256_HMACSHA256

    // spake initialization
    val pbkdf2: PasswordDerivation.PBKDF2
    val prover: Prover

    // Key used to decrypt received frames, set once the keys are derived
    var readKey: ByteArray? = null

    // Key used to encrypt sent frames, set once the keys are derived
    var writeKey: ByteArray? = null

    init {

        val transcript = when (cipherSuite) {
            CipherSuite.P256_SHA256_HKDFSHA256_HMACSHA256 -> {
                val transcript =
                    pakeVersionLabel + randomRequestData + randomResponseData
                // transcript hash
                SHA256.hash(transcript)
            }
            else -> throw Spake2PlusSecureContextException("Unknown Cipher")
        }
        pbkdf2 = PasswordDerivation.PBKDF2(protocolParams.iterations, protocolParams.salt)
        prover = Prover(transcript)
    }

    override fun decrypt(data: ByteArray): ByteArray {
        val readKey = readKey ?: throw Spake2PlusSecureContextException("Unable to decrypt frame, readKey is null")
        return when (transportParams.aead) {
            TransportParams.AEADType.CHACHA20POLY1305 -> {
                Logger.log("Decrypt data for reading.")
                AeadChacha20Poly1305.decrypt(
                    data,
                    readKey,
                    receiveNonce.counter.copyOf(),
                    null
                )
                    ?: throw Spake2PlusSecureContextException("Unable to decrypt frame, Crypto returns null...")
            }
        }
    }

    override fun encrypt(data: ByteArray): ByteArray {
        val writeKey =
            writeKey ?: throw Spake2PlusSecureContextException("Unable to encrypt frame, writeKey is null")
        return when (transportParams.aead) {
            TransportParams.AEADType.CHACHA20POLY1305 -> {
                Logger.log("Encrypt data before sending.")
                AeadChacha20Poly1305.encrypt(
                    data,
                    writeKey,
                    sendNonce.counter.copyOf(),
                    null
                )
                    ?: throw Spake2PlusSecureContextException("Unable to encrypt frame, Crypto returns null...")
            }
        }
    }

}
