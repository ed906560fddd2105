package com.dordatix.keystore

/**
 * Answers of a [KeychainConfigurer]: the keychain key once known, then success or the error.
 */
interface ConfigureKeychainCallback {
    fun onKeyAvailable(key: Key)

    fun onSuccess()

    fun onError(error: Error)

    /**
     * The failure as the homes-data completion reports it; same as [onError].
     */
    fun onFailure(error: Error) = onError(error)
}
