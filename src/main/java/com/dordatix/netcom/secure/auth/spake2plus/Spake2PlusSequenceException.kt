package com.dordatix.netcom.secure.auth.spake2plus

import com.dordatix.netcom.secure.auth.AuthNetcomSecureException

/**
 * Default exception to throw in case of error during sequence
 */
class Spake2PlusSequenceException(value: String) : AuthNetcomSecureException(value)
