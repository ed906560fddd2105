/*
 * Sends a guest authentication request whose bytes come entirely from the native prepareFrame,
 * called again on each getBytes; replies are typed as GuestAuthenticateAckFrame.
 */
package com.dordatix.netcom.frames.guest

import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.SimpleRequestFrame

class GuestAuthenticateFrame
constructor(listener: NetcomRequestFrame.Listener<GuestAuthenticateAckFrame>) :
    SimpleRequestFrame<GuestAuthenticateAckFrame>(GuestAuthenticateAckFrame::class.java, listener) {

  private external fun prepareFrame(): ByteArray

  override fun getBytes(): ByteArray =
    prepareFrame()
}
