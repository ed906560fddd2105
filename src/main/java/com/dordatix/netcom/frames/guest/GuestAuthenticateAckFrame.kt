package com.dordatix.netcom.frames.guest

import com.dordatix.netcom.SimpleResponseFrame

/**
 * Response to GuestAuthenticateFrame. sessionPublicKey stays null until native parsing calls
 * fillResponse.
 */
class GuestAuthenticateAckFrame : SimpleResponseFrame() {

  var sessionPublicKey: ByteArray? = null
    private set

  /**
   * Called from native code, so renaming this method or changing its parameter types breaks the
   * lookup at runtime.
   */
  fun fillResponse(
      responseType: Short,
      size: Short,
      data: ByteArray,
  ) {
    super.fillResponse(responseType, size)

    // The argument order defined below must match with the JNI function
    sessionPublicKey = data
  }

  external override fun parseFrame(frame: ByteArray): Boolean
}
