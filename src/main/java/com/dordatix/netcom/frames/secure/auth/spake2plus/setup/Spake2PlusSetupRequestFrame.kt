/*
 * Builds the SPAKE2+ setup request that carries the client key. A native routine encodes the bytes
 * each time getBytes is called, and the reply is typed as Spake2PlusSetupResponseFrame.
 */
package com.dordatix.netcom.frames.secure.auth.spake2plus.setup

import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.SimpleRequestFrame

class Spake2PlusSetupRequestFrame(
  val clientKey: ByteArray,
  listener: NetcomRequestFrame.Listener<Spake2PlusSetupResponseFrame>,
) : SimpleRequestFrame<Spake2PlusSetupResponseFrame>(Spake2PlusSetupResponseFrame::class.java, listener) {

  private external fun prepareFrame(clientKey: ByteArray): ByteArray

  override fun getBytes(): ByteArray {
    return prepareFrame(clientKey)
  }
}
