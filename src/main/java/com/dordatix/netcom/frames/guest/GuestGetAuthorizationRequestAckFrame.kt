/*
 * Holds the decoded reply to a guest authorization request: version, nonce, ciphered payload and
 * signature, each null until fillResponse runs and settable only from this class. Decoding happens
 * in the native parseFrame, and fillResponse stores the base response fields before these four.
 */
package com.dordatix.netcom.frames.guest

import com.dordatix.netcom.SimpleResponseFrame

class GuestGetAuthorizationRequestAckFrame : SimpleResponseFrame() {

  var version: Short? = null
    private set
  var nonce: ByteArray? = null
    private set
  var cipheredPayload: ByteArray? = null
    private set
  var signature: ByteArray? = null
    private set

  fun fillResponse(
      responseType: Short,
      size: Short,
      version: Short,
      nonce: ByteArray,
      cipheredPayload: ByteArray,
      signature: ByteArray,
  ) {
    super.fillResponse(responseType, size)

    // The argument order defined below must match with the JNI function
    this.version = version
    this.nonce = nonce
    this.cipheredPayload = cipheredPayload
    this.signature = signature
  }

  external override fun parseFrame(frame: ByteArray): Boolean
}
