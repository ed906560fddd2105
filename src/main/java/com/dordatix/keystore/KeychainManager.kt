package com.dordatix.keystore

import java.util.UUID

/**
 * Holds the user's keychain, the shared keys kept encrypted on the user's account, decrypted with
 * the keychain key of the local key store.
 */
interface KeychainManager {

    enum class KeychainUpdateError {
        NETWORK,
        OTHER
    }

    interface Listener {
        fun onSuccess()

        fun onError(message: String, error: KeychainUpdateError)
    }

    /**
     * Sets the keychain key and starts following the user's keychain.
     */
    fun init(key: Key)

    /**
     * Forgets the keychain and its key and stops following the user.
     */
    fun release()

    /**
     * Whether the user's keychain decrypts with the keychain key.
     */
    fun tryDecryptKeychain(): Boolean

    fun getKey(keyId: UUID): Key?

    fun getKeys(pattern: KeyPattern): List<Key>

    /**
     * Replaces the given keys in the keychain (a key with no cuts is removed) and uploads it.
     */
    fun updateKeys(keys: ArrayList<Key>, callback: Listener)

    fun setKeychainKey(key: Key) = init(key)

    fun findKey(keyId: UUID): Key? = getKey(keyId)

    fun findKeys(pattern: KeyPattern): List<Key> = getKeys(pattern)

    fun addKeys(keys: ArrayList<Key>, callback: Listener) = updateKeys(keys, callback)

    fun setKeys(keys: ArrayList<Key>, callback: Listener) = updateKeys(keys, callback)

    fun isKeychainReady(): Boolean = tryDecryptKeychain()

    /**
     * Checks the user's keychain against the keychain key and runs onUpdated when it decrypts.
     */
    fun updateKeychain(onUpdated: () -> Unit) {
        if (tryDecryptKeychain()) onUpdated()
    }

    fun clear() = release()
}
