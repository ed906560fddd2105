/*
 * Describes a SPAKE2+ cipher suite by its hash and HMAC choice. The elliptic curve and KDF are
 * fixed per instance, so only the hash and HMAC types can differ between two suites.
 */
package com.dordatix.netcom.secure.auth.preamble

/**
 * Spake2Plus cipher suite descriptor, the curve is always SECP256R1 and the KDF always HKDF-SHA256
 */
class SpakeCipherSuite(
    val hashType: HashType,
    val hmacType: HMACType
) {
    private val ecType = ECType.SECP256R1
    private val kdfType = KDFType.HKDFSHA256

    override fun toString(): String {
        return "SpakeCipherSuite(hashType=$hashType, ecType=$ecType, kdfType=$kdfType, hmacType=$hmacType)"
    }

    /**
     * Value equality lets callers compare a received suite with one built locally. For example,
     * SHA256 with HMACSHA256 equals another instance built from the same two values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpakeCipherSuite) return false

        if (hashType != other.hashType) return false
        if (ecType != other.ecType) return false
        if (kdfType != other.kdfType) return false
        if (hmacType != other.hmacType) return false

        return true
    }

    /**
     * Combines the same four fields as equals, so equal suites get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = hashType.hashCode()
        result = 31 * result + ecType.hashCode()
        result = 31 * result + kdfType.hashCode()
        result = 31 * result + hmacType.hashCode()
        return result
    }

}
