package com.dordatix.keystore

/**
 * Answers of a [KeychainConfigurer]: the keychain key once known, then success or the error.
 */
interface ConfigureKeychainCallback {
    fun onKeyAvailable(key: Key)

    fun onSuccess()

    fun onError(error: Error)
}
