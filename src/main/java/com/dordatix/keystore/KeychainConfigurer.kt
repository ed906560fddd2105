package com.dordatix.keystore

/**
 * Sends keychain configuration requests.
 */
interface KeychainConfigurer {

    /**
     * Requests keychain configuration.
     * @param deviceId the device id
     * @param userId the user id
     */
    fun configure(deviceId: String, userId: String)

    /**
     * Registers the callback used by [ConfigureKeychainAction].
     *
     * @param callback the callbacks object
     */
    fun setCallback(callback: ConfigureKeychainCallback)
}
