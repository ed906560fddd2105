package com.dordatix.netcom.secure.auth.preamble

/**
 * Hash of a SPAKE2+ cipher suite.
 */
enum class HashType {
    SHA256,
    SHA512
}
