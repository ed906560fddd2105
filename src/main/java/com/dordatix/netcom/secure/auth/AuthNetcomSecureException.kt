/*
 * Exception type for authentication handshake failures, catchable as an IllegalStateException.
 */
package com.dordatix.netcom.secure.auth

open class AuthNetcomSecureException(override val message: String) : IllegalStateException(message)
