/*
 * Describes secure-auth requests that could not be sent because their prepare step returned an
 * error code. Each subclass puts its own simple class name in the message:
 * PreambleRequestException(-2) reads "Cannot send PreambleRequestException, prepare returns: -2".
 */
package com.dordatix.netcom.frames.secure.auth

sealed class NetcomSecureAuthException(className: String, errorCode: Int) :
    IllegalStateException(
        "Cannot send $className, prepare returns: $errorCode"
    ) {
  class PreambleRequestException(errorCode: Int) :
      NetcomSecureAuthException(PreambleRequestException::class.java.simpleName, errorCode)

  class Spake2PlusSetupRequestException(errorCode: Int) :
      NetcomSecureAuthException(Spake2PlusSetupRequestException::class.java.simpleName, errorCode)

  class Spake2PlusConfirmationRequestException(errorCode: Int) :
      NetcomSecureAuthException(
          Spake2PlusConfirmationRequestException::class.java.simpleName, errorCode)
}
