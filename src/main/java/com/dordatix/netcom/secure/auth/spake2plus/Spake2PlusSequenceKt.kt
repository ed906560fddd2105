/*
 * Runs the SPAKE2+ handshake that follows the secure preamble and returns a context with its read
 * and write keys set. It checks the offered cipher suite and builds the context. It then runs
 * prover round one and sends a setup request through the coordinator, suspending until a response
 * or timeout arrives. After that it runs round two from the device's reply and sends the
 * confirmation. Only an OK confirmation leads to HKDF key derivation; every other outcome throws.
 * The steps must run in this order because round two needs the device key returned by setup.
 */
@file:JvmName("Spake2PlusSequenceKt")

package com.dordatix.netcom.secure.auth.spake2plus

import com.dordatix.crypto.HkdfSHA512
import com.dordatix.crypto.spake2plus.PasswordProof
import com.dordatix.crypto.spake2plus.VerifierRound
import com.dordatix.logger.Logger
import com.dordatix.netcom.CoroutineFunction
import com.dordatix.netcom.NetcomRequestFrame
import com.dordatix.netcom.frames.secure.auth.spake2plus.confirmation.Spake2PlusConfirmationRequestFrame
import com.dordatix.netcom.frames.secure.auth.spake2plus.confirmation.Spake2PlusConfirmationResponseFrame
import com.dordatix.netcom.frames.secure.auth.spake2plus.setup.Spake2PlusSetupRequestFrame
import com.dordatix.netcom.frames.secure.auth.spake2plus.setup.Spake2PlusSetupResponseFrame
import com.dordatix.netcom.secure.auth.AuthNetcomSecureSequence
import com.dordatix.netcom.secure.auth.preamble.HMACType
import com.dordatix.netcom.secure.auth.preamble.HashType
import com.dordatix.netcom.secure.auth.preamble.SecurePreambleResponse
import com.dordatix.netcom.secure.auth.preamble.SecurePreambleResponseException
import com.dordatix.netcom.secure.auth.preamble.SpakeCipherSuite
import com.dordatix.netcom.secure.auth.preamble.TransportParams
import com.dordatix.netcom.secure.auth.spake2plus.confirmation.Spake2PlusConfirmation
import com.dordatix.netcom.secure.auth.spake2plus.setup.Spake2PlusSetupResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun createSpake2PlusContext(
    sequence: AuthNetcomSecureSequence,
    coordinator: CoroutineFunction,
    response: SecurePreambleResponse.Spake2PlusPreambleResponse
): Spake2PlusSecureContext {

    Logger.log("Create Spake2PlusSecureContext")

    // Any suite whose hash or HMAC differs from SHA256/HMACSHA256 is rejected before any frame is
    // sent.
    if (response.cipherSuite != SpakeCipherSuite(HashType.SHA256, HMACType.HMACSHA256)) {
        throw SecurePreambleResponseException("Unknown Cipher")
    }

    // The PBKDF2 salt is passed twice: once for password derivation and again as the HKDF salt for
    // the session keys.
    val context = Spake2PlusSecureContext(
        response.randomRequestData,
        response.randomResponseData,
        response.pbkdfParams,
        response.pbkdfParams.salt,
        response.transportParams
    ).apply context@{

        Logger.log("Generate ProverContribution")
        // Builds the password input for round one from the sequence id, the context's PBKDF2
        // derivation and its cipher suite.
        val pw = PasswordProof(
            sequence.sequenceId,
            pbkdf2,
            cipherSuite
        )
        val proverContribution = prover.startRoundOne(pw)

        Logger.log("Execute Spake2PlusSetup")
        // Suspends until the listener resumes the continuation exactly once. A timeout resumes
        // with null, which ends in the "Setup response is null" exception.
        val setupResponse = suspendCoroutine<Spake2PlusSetupResponse?> { continuation ->
            coordinator.invoke(
                Spake2PlusSetupRequestFrame(
                    proverContribution,
                    object : NetcomRequestFrame.Listener<Spake2PlusSetupResponseFrame> {
                        override fun onResponse(frameInrResponse: Spake2PlusSetupResponseFrame) {
                            continuation.resume((frameInrResponse as Spake2PlusSetupResponseFrame).setupResponse)
                        }

                        override fun onTimeout(): Boolean {
                            continuation.resume(null)
                            return false
                        }

                    })
            )
        }

        // The apply block runs only for a non-null setup response. The elvis throw at the end
        // fires only when that response is null.
        setupResponse?.apply {

            Logger.log("Confirm keys")
            // Round two takes the device's key and its confirmation message. Its result is the
            // prover's own confirmation, sent as the request payload.
            val round = VerifierRound(
                deviceKey,
                deviceKeyConfirmationMessage
            )

            // send prover key confirmation
            prover.computeRoundTwo(round).run {

                Logger.log("Execute Spake2PlusConfirmation")
                val confirmation = suspendCoroutine<Spake2PlusConfirmation?> { continuation ->
                    coordinator.invoke(
                        Spake2PlusConfirmationRequestFrame(
                            this,
                            object : NetcomRequestFrame.Listener<Spake2PlusConfirmationResponseFrame> {
                                override fun onResponse(frameInrResponse: Spake2PlusConfirmationResponseFrame) {
                                    (frameInrResponse as Spake2PlusConfirmationResponseFrame).apply {
                                        // A confirmation frame with no parsed value is mapped to
                                        // ERROR, so it fails the same way as any other non-OK
                                        // result.
                                        continuation.resume(spake2PlusConfirmation ?: Spake2PlusConfirmation.ERROR)
                                    }
                                }

                                override fun onTimeout(): Boolean {
                                    continuation.resume(null)
                                    return false
                                }

                            })
                    )
                }

                // Only OK proceeds; ERROR, any other value, or null from a timeout all throw
                // below.
                if (confirmation == Spake2PlusConfirmation.OK) {
                    Logger.log("Spake2PlusConfirmation OK, derive keys")

                    when (transportParams.kdf) {
                        TransportParams.KDFType.HKDFSHA512 -> {
                            // Both keys come from the same shared key and salt and differ only by
                            // label, so read and write keys are distinct.
                            readKey =
                                HkdfSHA512.derive(salt, prover.getSharedKey(), readLabel)
                            writeKey =
                                HkdfSHA512.derive(salt, prover.getSharedKey(), writeLabel)
                            Logger.log("AuthNetcomSecureSequence context ready")
                            this@context
                        }
                    }
                } else {
                    throw Spake2PlusSequenceException("Spake2PlusConfirmation KO, abort Spake2PlusSequence")
                }
            }
        } ?: throw Spake2PlusSequenceException("Setup response is null")
    }

    // Returning normally requires a non-null setup response and an OK confirmation.
    return context
}
