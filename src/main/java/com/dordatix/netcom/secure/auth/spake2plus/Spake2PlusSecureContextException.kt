/*
 * Exception type for failures inside the SPAKE2+ secure context.
 */
package com.dordatix.netcom.secure.auth.spake2plus

import com.dordatix.netcom.secure.auth.AuthNetcomSecureException

class Spake2PlusSecureContextException(value: String) : AuthNetcomSecureException(value)
