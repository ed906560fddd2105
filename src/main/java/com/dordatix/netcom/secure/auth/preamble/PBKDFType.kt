package com.dordatix.netcom.secure.auth.preamble

/**
 * Password derivation announced by the device in its preamble.
 */
enum class PBKDFType {
    PBDKF2,
    Argon2
}
