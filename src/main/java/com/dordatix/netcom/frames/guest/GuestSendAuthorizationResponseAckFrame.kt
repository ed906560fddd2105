package com.dordatix.netcom.frames.guest

import com.dordatix.netcom.SimpleResponseFrame

class GuestSendAuthorizationResponseAckFrame : SimpleResponseFrame() {

  /**
   * Unlike the other ack frames, the setter is public, so callers can overwrite the parsed value.
   */
  var responseCode: Int? = null

  /**
   * Native code calls this, so the parameter list must keep matching the JNI signature.
   */
  fun fillResponse(
      responseType: Short,
      size: Short,
      responseCode: Int,
  ) {
    super.fillResponse(responseType, size)

    // The argument order defined below must match with the JNI function
    this.responseCode = responseCode
  }

  external override fun parseFrame(frame: ByteArray): Boolean
}
