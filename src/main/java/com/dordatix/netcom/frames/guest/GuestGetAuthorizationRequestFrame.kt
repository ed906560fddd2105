/*
 * Builds the guest request for an authorization from a pairing ID, invitation ID, invitation
 * signature and invitation secret. Each getBytes call passes the four arrays to the native
 * prepareFrame in that fixed order, so the Kotlin and native parameter orders must agree.
 */
package com.dordatix.netcom.frames.guest

import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.SimpleRequestFrame

class GuestGetAuthorizationRequestFrame
constructor(
    private val pairingId: ByteArray,
    private val invitationId: ByteArray,
    private val invitationSignature: ByteArray,
    private val invitationSecret: ByteArray,
    listener: NetcomRequestFrame.Listener<GuestGetAuthorizationRequestAckFrame>
) : SimpleRequestFrame<GuestGetAuthorizationRequestAckFrame>(GuestGetAuthorizationRequestAckFrame::class.java, listener) {

  private external fun prepareFrame(pairingId: ByteArray,
                            invitationId: ByteArray,
                            invitationSignature: ByteArray,
                            invitationSecret: ByteArray): ByteArray

  override fun getBytes(): ByteArray =
    prepareFrame(pairingId, invitationId, invitationSignature, invitationSecret)
}
