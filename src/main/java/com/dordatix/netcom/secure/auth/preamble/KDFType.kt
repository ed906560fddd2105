package com.dordatix.netcom.secure.auth.preamble

/**
 * Key derivation of a SPAKE2+ cipher suite.
 */
enum class KDFType {
    HKDFSHA256,
    HKDFSHA512
}
