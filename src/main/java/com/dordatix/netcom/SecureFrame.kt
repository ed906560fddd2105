/*
 * Wraps a request frame for the secure channel. On construction it encrypts the wrapped frame's
 * bytes with the secure context and advances the send nonce; `getBytes` passes that ciphertext to
 * the native `prepareFrame`. On receipt, `tryParseResponse` runs the native `parseFrame` and then
 * gives the decrypted payload held by `fillResponse` to the wrapped frame's own parser. Timeout
 * and completion are left to the wrapped frame.
 */
package com.dordatix.netcom

import com.dordatix.logger.Logger
import com.dordatix.netcom.secure.NetcomSecureContext

internal class SecureFrame(
    private val originalFrame: NetcomRequestFrame<*>,
    private val secureContext: NetcomSecureContext
) : SimpleResponseFrame(), NetcomRequestFrame<Any> {

    /**
     * Holds the encrypted bytes, or null when encryption returned null; the send nonce advances
     * only when it is non-null.
     */
    private val originalFrameBytes: ByteArray?
    private var receivedResponse: ByteArray? = null

    init {
        Logger.debug("Clear req l=%d", originalFrame.getBytes().size)
        originalFrameBytes = secureContext.encrypt(originalFrame.getBytes())
        originalFrameBytes?.let { secureContext.sendNonce.increment() }

    }

    /**
     * The receive nonce advances only on a non-null decryption. A null result leaves
     * `receivedResponse` null, which makes `tryParseResponse` return false.
     */
    fun fillResponse(checksum: Short, errorCode: Short, data: ByteArray) {
        super.fillResponse(checksum, errorCode)
        receivedResponse = secureContext.decrypt(data).also { if (it != null) secureContext.receiveNonce.increment() }
    }

    override fun getBytes(): ByteArray {
        return prepareFrame(originalFrameBytes)
    }

    /**
     * Returns false when native parsing rejects the bytes or no decrypted payload is held;
     * otherwise returns the wrapped frame's parse result.
     */
    override fun tryParseResponse(frame: ByteArray): Boolean {
        Logger.debug("response = %s", frame.contentToString())
        originalFrameBytes?.let { Logger.debug("requestsize = %s", it.size) }
        if (!parseFrame(frame) ) {
            Logger.warn("This frame is not a SecureFrame.")
            return false
        }
        receivedResponse?.let {
            Logger.debug("Clear resp l= %d", it.size)
            return originalFrame.tryParseResponse(it)
        }
        return false
    }

    override fun isFinished(): Boolean {
        return originalFrame.isFinished()
    }

    override fun timeoutInMilliseconds(): Long {
        return originalFrame.timeoutInMilliseconds()
    }

    override fun notifyTimeout(): Boolean {
        return originalFrame.notifyTimeout()
    }

    private external fun prepareFrame(payload: ByteArray?): ByteArray
    external override fun parseFrame(frame: ByteArray): Boolean

    companion object {
        private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()
        /**
         * Writes two uppercase hex digits per byte, high nibble first. For example, byte -1 masks
         * to 0xFF and gives "FF", and byte 10 gives "0A".
         */
        fun bytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val v = bytes[i].toInt() and 0xFF
                hexChars[i * 2] = HEX_ARRAY[v ushr 4]
                hexChars[i * 2 + 1] = HEX_ARRAY[v and 0x0F]
            }
            return String(hexChars)
        }
    }
}
