package com.dordatix.netcom.secure.auth.preamble

/**
 * Parameters of the password derivation announced by the device.
 */
sealed class PBKDFParams {

    class PBKDF2(
        val salt: ByteArray,
        val iterations: Int,
        val hmacType: HMACType
    ) : PBKDFParams() {

        enum class HMACType {
            HMACSHA256,
            HMACSHA512
        }

        override fun toString(): String {
            return "PBKDF2(iterations=$iterations, hmacType=$hmacType)"
        }
    }
}
