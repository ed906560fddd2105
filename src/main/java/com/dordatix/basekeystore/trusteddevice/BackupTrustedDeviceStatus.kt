/*
 * Holds a user id with a keychain key as backup data. Equality and hashing are written out because
 * the default data-class versions would compare the byte array by reference.
 */
package com.dordatix.basekeystore.trusteddevice

sealed class BackupTrustedDeviceStatus {
    data class Data(
        val userId: String,
        val keychainKey: ByteArray
    ) : BackupTrustedDeviceStatus() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (userId != other.userId) return false
            // contentEquals compares bytes, so two separate arrays with the same key count as
            // equal, and hashCode uses contentHashCode to match.
            if (!keychainKey.contentEquals(other.keychainKey)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + keychainKey.contentHashCode()
            return result
        }
    }
}
