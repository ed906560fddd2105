/*
 * Holds the reply to a SPAKE2+ setup request, parsed in native code. fillResponse stores the
 * header fields, then stores the device key and its confirmation message together as one
 * Spake2PlusSetupResponse.
 */
package com.dordatix.netcom.frames.secure.auth.spake2plus.setup

import com.dordatix.netcom.SimpleResponseFrame
import com.dordatix.netcom.secure.auth.spake2plus.setup.Spake2PlusSetupResponse

class Spake2PlusSetupResponseFrame : SimpleResponseFrame() {

  var setupResponse: Spake2PlusSetupResponse? = null

  fun fillResponse(
    responseType: Short,
    size: Short,
    deviceKey: ByteArray,
    deviceKeyConfirmationMessage: ByteArray
  ) {
    super.fillResponse(responseType, size)
    setupResponse = Spake2PlusSetupResponse(deviceKey, deviceKeyConfirmationMessage)
  }

  override external fun parseFrame(frame: ByteArray): Boolean
}
