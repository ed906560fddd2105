/*
 * Builds the guest request that returns an authorization response from a ciphered payload, an
 * authorization nonce and an invitation signature. Each getBytes call hands these three arrays to
 * the native prepareFrame in constructor order, and replies are parsed as
 * GuestSendAuthorizationResponseAckFrame.
 */
package com.dordatix.netcom.frames.guest

import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.SimpleRequestFrame

class GuestSendAuthorizationResponseFrame
constructor(
    private val cipheredPayload: ByteArray,
    private val authorizationNonce: ByteArray,
    private val invitationSignature: ByteArray,
    listener: NetcomRequestFrame.Listener<GuestSendAuthorizationResponseAckFrame>
) : SimpleRequestFrame<GuestSendAuthorizationResponseAckFrame>(GuestSendAuthorizationResponseAckFrame::class.java, listener) {

  private external fun prepareFrame(cipheredPayload: ByteArray,
                            authorizationNonce: ByteArray,
                            invitationSignature: ByteArray): ByteArray

  override fun getBytes(): ByteArray =
    prepareFrame(cipheredPayload, authorizationNonce, invitationSignature)
}
