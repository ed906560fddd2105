/*
 * Builds the outgoing SPAKE2+ confirmation request. The client's key confirmation message goes to
 * a native routine that encodes the frame bytes, and the reply is typed as
 * Spake2PlusConfirmationResponseFrame.
 */
package com.dordatix.netcom.frames.secure.auth.spake2plus.confirmation

import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.SimpleRequestFrame

class Spake2PlusConfirmationRequestFrame(
  val clientKeyConfirmationMessage: ByteArray,
  listener: NetcomRequestFrame.Listener<Spake2PlusConfirmationResponseFrame>,
) : SimpleRequestFrame<Spake2PlusConfirmationResponseFrame>(
  Spake2PlusConfirmationResponseFrame::class.java,
  listener
) {

  private external fun prepareFrame(
    clientKeyConfirmationMessage: ByteArray
  ): ByteArray

  /**
   * The bytes are re-encoded on each call and are never cached.
   */
  override fun getBytes(): ByteArray {
    return prepareFrame(clientKeyConfirmationMessage)
  }
}
