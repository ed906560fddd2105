/*
 * Exception type for a secure preamble response that cannot be accepted.
 */
package com.dordatix.netcom.secure.auth.preamble

import com.dordatix.netcom.secure.auth.AuthNetcomSecureException

class SecurePreambleResponseException(message: String) : AuthNetcomSecureException(message)
