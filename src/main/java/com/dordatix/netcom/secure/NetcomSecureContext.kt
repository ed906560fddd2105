/*
 * Base for a session cipher that keeps separate nonce state for outgoing and incoming messages.
 */
package com.dordatix.netcom.secure

abstract class NetcomSecureContext {

  abstract fun encrypt(message: ByteArray): ByteArray

  abstract fun decrypt(message: ByteArray): ByteArray

  internal val sendNonce = NetcomNonce()
  internal val receiveNonce = NetcomNonce()
}
