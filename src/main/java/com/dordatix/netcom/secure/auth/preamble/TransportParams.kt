package com.dordatix.netcom.secure.auth.preamble

/**
 * How frames are protected once the session keys are agreed: the key derivation and the AEAD.
 */
class TransportParams(
    val kdf: KDFType = KDFType.HKDFSHA512,
    val aead: AEADType = AEADType.CHACHA20POLY1305
) {

    enum class KDFType {
        HKDFSHA512
    }

    enum class AEADType {
        CHACHA20POLY1305
    }

    override fun toString(): String {
        return "TransportParams(kdf=$kdf, aead=$aead)"
    }
}
