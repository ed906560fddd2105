package com.dordatix.basekeystore.trusteddevice

/**
 * Persists and reads whether this device is trusted for the current user.
 */
interface TrustedDeviceManager {

    /**
     * Store in the [tag] if the device is a trusted device or not
     */
    fun setTrusted(tag: Boolean)

    /**
     * Return the status of the device for the user
     */
    fun getStatus(): TrustedDeviceStatus

    /**
     * Backup [backupTrustedDeviceStatus]
     */
    fun backupStatus(backupTrustedDeviceStatus: BackupTrustedDeviceStatus.Data)

    /**
     * Fetch the device status and check if it is a trusted device.
     */
    val isTrusted: Boolean
}
