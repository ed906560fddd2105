/*
 * Turns a preamble response, decoded by the native parseFrame, into a SecurePreambleResponse.
 * fillResponse stores the base response fields and then decodes further only for one protocol
 * type; any other type leaves preambleResponse null. Decoding reads TLV8 structures: a
 * cipher-suite entry whose bytes, read by position, select PBKDF, hash, curve, KDF and MAC types,
 * a KDF props entry giving PBKDF2 salt, hash and iteration count, and a transport cipher suite.
 * Any missing entry or unsupported byte throws SecurePreambleResponseException, so the assignment
 * to preambleResponse never happens.
 */
package com.dordatix.netcom.frames.secure.auth.preamble

import com.dordatix.netcom.SimpleResponseFrame
import com.dordatix.netcom.secure.auth.preamble.ECType
import com.dordatix.netcom.secure.auth.preamble.HMACType
import com.dordatix.netcom.secure.auth.preamble.HashType
import com.dordatix.netcom.secure.auth.preamble.KDFType
import com.dordatix.netcom.secure.auth.preamble.PBKDFParams
import com.dordatix.netcom.secure.auth.preamble.PBKDFType
import com.dordatix.netcom.secure.auth.preamble.SecurePreambleResponse
import com.dordatix.netcom.secure.auth.preamble.SecurePreambleResponseException
import com.dordatix.netcom.secure.auth.preamble.SpakeCipherSuite
import com.dordatix.netcom.secure.auth.preamble.TransportParams
import com.dordatix.netcom.tlv8.TLV8

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SecurePreambleResponseFrame : SimpleResponseFrame() {

  /**
   * Set only by fillResponse, which leaves it null for protocol types other than
   * PREAMBLE_PROTOCOL_TYPE_SPACE.
   */
  internal var preambleResponse: SecurePreambleResponse? = null

  /**
   * A null argument, meaning the KDF props entry was absent, fails in requireNotNull with
   * IllegalArgumentException rather than SecurePreambleResponseException.
   */
  private fun mapPbdkf2Params(pbkdf2Params: ByteArray?): PBKDFParams.PBKDF2 {
    val tlv8 = TLV8(requireNotNull(pbkdf2Params))

    val salt = tlv8.findValue(PBKDF_SALT_KEY) ?: throw SecurePreambleResponseException("Salt param is null")
    val hashParam = tlv8.findValue(PBKDF_HASH_KEY) ?: throw SecurePreambleResponseException("Hash param is null")

    // Only the first byte of the hash entry is read: HMAC_TYPE_SHA256 or HMAC_TYPE_SHA512, and any
    // other value throws.
    val macType =
        when (hashParam[0].toInt()) {
          HMAC_TYPE_SHA256 -> PBKDFParams.PBKDF2.HMACType.HMACSHA256
          HMAC_TYPE_SHA512 -> PBKDFParams.PBKDF2.HMACType.HMACSHA512
          else -> throw SecurePreambleResponseException("MAC type with value ${hashParam[0]} not supported")
        }

    val iterationCount =
        tlv8.findValue(PBKDF_ITERATION_COUNT_KEY)
            ?: throw SecurePreambleResponseException("Iterations count param is null")

    // The iteration count is read as a little-endian Int from the entry's first four bytes, so
    // bytes 10 27 00 00 give 0x2710 = 10000.
    return PBKDFParams.PBKDF2(
        salt, ByteBuffer.wrap(iterationCount).order(ByteOrder.LITTLE_ENDIAN).int, macType)
  }

  /**
   * The cipher-suite value of the protocol TLV8 is read by position: indices 0 to 4 give PBKDF,
   * hash, curve, KDF and MAC types in that order.
   */
  private fun mapSpake2plusParams(
      randomRequestData: ByteArray,
      randomResponseData: ByteArray,
      protocolParams: ByteArray,
      transportVersion: Int,
      transportParams: ByteArray
  ): SecurePreambleResponse.Spake2PlusPreambleResponse {
    val protocolTlv8 = TLV8(protocolParams)
    val cipherSuiteBytes =
        protocolTlv8.findValue(PREAMBLE_RESPONSE_CIPHER_SUITE_KEY)
            ?: throw SecurePreambleResponseException("Unable to parse PreambleResponse")
    val pbkdfType =
        when (cipherSuiteBytes[SPAKE_HKDF_ALGORITHM_INDEX].toInt()) {
          PBDKF2_TYPE -> PBKDFType.PBDKF2
          ARGON2_TYPE -> PBKDFType.Argon2
          else ->
              throw SecurePreambleResponseException(
                  "PBKDF type with value ${cipherSuiteBytes[SPAKE_HKDF_ALGORITHM_INDEX]} not supported")
        }

    val hashType =
        when (cipherSuiteBytes[SPAKE_HASH_ALGORITHM_INDEX].toInt()) {
          HASH_TYPE_SHA256 -> HashType.SHA256
          HASH_TYPE_SHA512 -> HashType.SHA512
          else ->
              throw SecurePreambleResponseException(
                  "Hash type with value ${cipherSuiteBytes[SPAKE_HASH_ALGORITHM_INDEX]} not supported")
        }

    // The curve byte at index 2 must be ECTYPE_SECP256R1 and the KDF byte at index 3 must be
    // KDF_TYPE_HKDFSHA256; any other value throws before a result is built.
    @Suppress("UnusedPrivateMember")
    val ecType =
        when (cipherSuiteBytes[SPAKE_ELLIPTIC_CURVE_INDEX].toInt()) {
          ECTYPE_SECP256R1 -> ECType.SECP256R1
          else ->
              throw SecurePreambleResponseException(
                  "EllipticCurve type with value ${cipherSuiteBytes[SPAKE_ELLIPTIC_CURVE_INDEX]} not supported")
        }

    @Suppress("UnusedPrivateMember")
    val kdfType =
        when (cipherSuiteBytes[SPAKE_KDF_TYPE_INDEX].toInt()) {
          KDF_TYPE_HKDFSHA256 -> KDFType.HKDFSHA256
          else ->
              throw SecurePreambleResponseException(
                  "KDF type with value ${cipherSuiteBytes[SPAKE_KDF_TYPE_INDEX]} not supported")
        }

    val macType =
        when (cipherSuiteBytes[SPAKE_MAC_TYPE_INDEX].toInt()) {
          MAC_TYPE_HMACSHA256 -> HMACType.HMACSHA256
          MAC_TYPE_HMACSHA512 -> HMACType.HMACSHA512
          else ->
              throw SecurePreambleResponseException(
                  "MAC type with value ${cipherSuiteBytes[SPAKE_MAC_TYPE_INDEX]} not supported")
        }

    // A result is built only for PBKDFType.PBDKF2, and any other PBKDF type throws here after the
    // cipher-suite checks have passed.
    return when (pbkdfType) {
      PBKDFType.PBDKF2 -> {
        // The KDF props entry, under PREAMBLE_RESPONSE_KDF_PROPS_KEY, is looked up in the same
        // protocol TLV8 as the cipher suite.
        val pbkdfParams = mapPbdkf2Params(protocolTlv8.findValue(PREAMBLE_RESPONSE_KDF_PROPS_KEY))
        val transportParams = mapTransportParams(transportParams)

        // toShort keeps only the low 16 bits of transportVersion, so 65537 becomes 1.
        SecurePreambleResponse.Spake2PlusPreambleResponse(
            randomRequestData,
            randomResponseData,
            transportVersion.toShort(),
            transportParams,
            SpakeCipherSuite(hashType, macType),
            pbkdfParams)
      }
      else -> throw SecurePreambleResponseException("PBKDFType not managed yet, type=[$pbkdfType]")
    }
  }

  /**
   * The transport TLV8 holds its cipher suite under the same key as the protocol TLV8. Index 0
   * must be KDF_TYPE_HKDFSHA512 and index 1 must be AEAD_TYPE_CHACHA20_POLY1305, or it throws.
   */
  private fun mapTransportParams(transportParams: ByteArray): TransportParams {
    val transportParamsTlv = TLV8(transportParams)
    val cipherSuiteBytes =
        transportParamsTlv.findValue(PREAMBLE_RESPONSE_CIPHER_SUITE_KEY)
            ?: throw SecurePreambleResponseException("Unable to find TVL8 for TransportParam's cipherSuite")
    val kdfType =
        when (cipherSuiteBytes[TRANSPORT_KDF_TYPE_INDEX].toInt()) {
          KDF_TYPE_HKDFSHA512 -> TransportParams.KDFType.HKDFSHA512
          else ->
              throw SecurePreambleResponseException("No other value supported yet for kdfType")
        }

    val aeadType =
        when (cipherSuiteBytes[SPAKE_AEAD_TYPE_INDEX].toInt()) {
          AEAD_TYPE_CHACHA20_POLY1305 -> TransportParams.AEADType.CHACHA20POLY1305
          else ->
              throw SecurePreambleResponseException("No other value supported yet for aeadType")
        }
    return TransportParams()
  }

  fun fillResponse(
      responseType: Short,
      size: Short,
      randomRequestData: ByteArray,
      randomResponseData: ByteArray,
      protocolType: Int,
      transportVersion: Int,
      protocolParams: ByteArray,
      transportParams: ByteArray
  ) {
    // Base fields are stored first, so they remain set even when the decoding below throws.
    super.fillResponse(responseType, size)

    preambleResponse =
        if (protocolType == PREAMBLE_PROTOCOL_TYPE_SPACE) {
          mapSpake2plusParams(
              randomRequestData, randomResponseData, protocolParams, transportVersion, transportParams)
        } else {
          null
        }
  }

  external override fun parseFrame(frame: ByteArray): Boolean

  /**
   * Key constants are TLV8 tags, index constants are byte positions within a cipher-suite value,
   * and type constants are the byte values each position accepts.
   */
  private companion object {
    const val PBKDF_SALT_KEY: Byte = 0x01
    const val PBKDF_HASH_KEY: Byte = 0x02
    const val PBKDF_ITERATION_COUNT_KEY: Byte = 0x03

    const val HMAC_TYPE_SHA256 = 0x01
    const val HMAC_TYPE_SHA512 = 0x02

    const val PREAMBLE_RESPONSE_CIPHER_SUITE_KEY: Byte = 0x01
    const val PREAMBLE_RESPONSE_KDF_PROPS_KEY: Byte = 0x02

    const val SPAKE_HKDF_ALGORITHM_INDEX = 0
    const val SPAKE_HASH_ALGORITHM_INDEX = 1
    const val SPAKE_ELLIPTIC_CURVE_INDEX = 2
    const val SPAKE_KDF_TYPE_INDEX = 3
    const val SPAKE_MAC_TYPE_INDEX = 4

    const val TRANSPORT_KDF_TYPE_INDEX = 0
    const val SPAKE_AEAD_TYPE_INDEX = 1

    const val PBDKF2_TYPE = 0x1
    const val ARGON2_TYPE = 0x2

    const val HASH_TYPE_SHA256 = 0x01
    const val HASH_TYPE_SHA512 = 0x02

    const val ECTYPE_SECP256R1 = 0x01

    const val KDF_TYPE_HKDFSHA256 = 0x01
    const val KDF_TYPE_HKDFSHA512 = 0x01

    const val MAC_TYPE_HMACSHA256 = 0x01
    const val MAC_TYPE_HMACSHA512 = 0x02

    const val AEAD_TYPE_CHACHA20_POLY1305 = 0x01

    const val PREAMBLE_PROTOCOL_TYPE_SPACE = 0x01
  }
}
