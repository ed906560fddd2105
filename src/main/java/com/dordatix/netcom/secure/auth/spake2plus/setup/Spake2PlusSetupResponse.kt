/*
 * Holds the device key and device key confirmation message as byte arrays and compares them by
 * content, since arrays in a data class would otherwise compare by reference.
 */
package com.dordatix.netcom.secure.auth.spake2plus.setup

data class Spake2PlusSetupResponse(
    val deviceKey: ByteArray,
    val deviceKeyConfirmationMessage: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Spake2PlusSetupResponse

        if (!deviceKey.contentEquals(other.deviceKey)) return false
        if (!deviceKeyConfirmationMessage.contentEquals(other.deviceKeyConfirmationMessage)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceKey.contentHashCode()
        // Mixes both content hashes with the usual 31 multiplier, so equal contents give equal
        // hashes, as equals requires.
        result = 31 * result + deviceKeyConfirmationMessage.contentHashCode()
        return result
    }
}
