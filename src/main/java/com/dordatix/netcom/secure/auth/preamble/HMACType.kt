package com.dordatix.netcom.secure.auth.preamble

/**
 * MAC of a SPAKE2+ cipher suite.
 */
enum class HMACType {
    HMACSHA256,
    HMACSHA512
}
