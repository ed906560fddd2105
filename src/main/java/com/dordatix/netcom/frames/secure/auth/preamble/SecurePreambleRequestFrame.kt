/*
 * Builds the secure preamble request from a maximum version and random data, both readable
 * afterwards. Each getBytes call encodes them through the native prepareFrame, and replies are
 * typed as SecurePreambleResponseFrame.
 */
package com.dordatix.netcom.frames.secure.auth.preamble

import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.SimpleRequestFrame

internal class SecurePreambleRequestFrame
internal constructor(
    maxVersion: Int,
    val randomData: ByteArray,
    listener: NetcomRequestFrame.Listener<SecurePreambleResponseFrame>
) : SimpleRequestFrame<SecurePreambleResponseFrame>(SecurePreambleResponseFrame::class.java, listener) {

  val maxVersion: Int

  init {
    this.maxVersion = maxVersion
  }

  private external fun prepareFrame(maxVersion: Int, randomData: ByteArray): ByteArray

  override fun getBytes(): ByteArray =
    prepareFrame(maxVersion, randomData)
}
