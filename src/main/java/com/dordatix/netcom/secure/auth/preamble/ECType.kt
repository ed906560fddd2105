package com.dordatix.netcom.secure.auth.preamble

/**
 * Elliptic curve of a SPAKE2+ cipher suite.
 */
enum class ECType {
    SECP256R1
}
