/*
 * Holds the reply to a SPAKE2+ confirmation request, parsed in native code. fillResponse records
 * the shared header fields and turns the device's result code into a confirmation value.
 */
package com.dordatix.netcom.frames.secure.auth.spake2plus.confirmation

import com.dordatix.netcom.SimpleResponseFrame
import com.dordatix.netcom.secure.auth.spake2plus.confirmation.Spake2PlusConfirmation

class Spake2PlusConfirmationResponseFrame : SimpleResponseFrame() {

  /**
   * This stays null until fillResponse runs.
   */
  var spake2PlusConfirmation: Spake2PlusConfirmation? = null

  private fun toSpake2PlusConfirmation(code: Int): Spake2PlusConfirmation {
    // Only code 0 means OK, and every other value, negative ones included, maps to ERROR.
    return when (code) {
      0 -> Spake2PlusConfirmation.OK
      else -> Spake2PlusConfirmation.ERROR
    }
  }

  fun fillResponse(responseType: Short, size: Short, responseCode: Int) {
    super.fillResponse(responseType, size)
    spake2PlusConfirmation = toSpake2PlusConfirmation(responseCode)
  }

  override external fun parseFrame(frame: ByteArray): Boolean
}
