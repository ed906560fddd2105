/*
 * Three results of reading the stored status: trusted for a user, untrusted since a date, or
 * unknown when no user is stored.
 */
package com.dordatix.basekeystore.trusteddevice

import java.util.Date

sealed class TrustedDeviceStatus {
    data class Trusted(
        val userId: String
    ) : TrustedDeviceStatus()
    data class Untrusted(
        val userId: String,
        val date: Date
    ) : TrustedDeviceStatus()
    object Unknown : TrustedDeviceStatus()
}
