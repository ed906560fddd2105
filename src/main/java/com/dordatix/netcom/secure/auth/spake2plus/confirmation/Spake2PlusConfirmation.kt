package com.dordatix.netcom.secure.auth.spake2plus.confirmation

/**
 * The device's verdict on the prover's key confirmation.
 */
enum class Spake2PlusConfirmation {
    OK,
    ERROR
}
