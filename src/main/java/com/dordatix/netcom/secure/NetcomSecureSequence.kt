/*
 * Contract for a handshake that sends frames through sendFrame and reports its outcome through
 * onComplete.
 */
package com.dordatix.netcom.secure

import com.dordatix.netcom.CoroutineFunction

interface NetcomSecureSequence {

  fun createSecureSequence(
    sendFrame: CoroutineFunction,
    onComplete: CoroutineFunction
  )
}
