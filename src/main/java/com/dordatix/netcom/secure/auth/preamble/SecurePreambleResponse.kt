package com.dordatix.netcom.secure.auth.preamble

/**
 * The device's answer to the secure preamble, one subclass per pairing protocol.
 */
sealed class SecurePreambleResponse {

    class Spake2PlusPreambleResponse(
        val randomRequestData: ByteArray,
        val randomResponseData: ByteArray,
        val transportVersion: Short,
        val transportParams: TransportParams,
        val cipherSuite: SpakeCipherSuite,
        val pbkdfParams: PBKDFParams.PBKDF2
    ) : SecurePreambleResponse()
}
