/*
 * Keeps the user's keychain decrypted in memory and writes changes back to the server encrypted.
 * init stores the key and subscribes to user updates. Each update decrypts the user's encrypted
 * keychain into the cache, runs migrations, and uploads the result if the migrations changed it.
 * getKey and getKeys read the cache and load it first when it is empty. updateKeys merges keys
 * into a copy, and uploadKeychain then bumps the version, encrypts and sends it through
 * KeychainUpdater; a Conflict answer leads to a user refresh, a reload and a retry.
 */
package com.dordatix.basekeystore.keychain

import app.callbacks.MultiCallback
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.api.error.RequestError
import com.dordatix.base.model.user.User
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher
import com.dordatix.base.peltavan.notifier.UserListener
import com.dordatix.base.peltavan.notifier.UserNotifier
import com.dordatix.basekeystore.keychain.migration.KeychainMigrationManager
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyPattern
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.keystore.KeychainManager
import com.dordatix.logger.Logger
import java.util.UUID

class KeychainManagerImpl(private val userNotifier: UserNotifier,
                          private val dispatcher: BaseDataDispatcher,
                          private val keychainUpdater: KeychainUpdater,
                          private val migrationManager: KeychainMigrationManager) : KeychainManager {

    /**
     * Decrypted cache. It stays null until a decryption succeeds, and a failed reload leaves the
     * earlier value in place.
     */
    private var keychain: Keychain? = null
    /**
     * Serves both to decrypt and to encrypt the keychain. It is set by init and cleared by
     * release; while it is null, loadKeychain does nothing.
     */
    private var keychainKey: Key? = null

    /**
     * After each successful decrypt, its target is cast to KeyStoreManager so that
     * migrateSharedKeys runs.
     */
    private var keyStoreCallback: MultiCallback? = null

    private val userListener = object : UserListener {
        override fun onUpdate() {
            Logger.debug("Keychain - asking for refresh")
            loadKeychain()
            // Migrations run on the freshly loaded cache, or on the earlier cache if loading
            // failed. An upload is made only when applyMigrations returns a keychain unequal to
            // the current one, and its outcome is only logged.
            keychain?.let { currentKeychain ->
                val migratedKeychain = migrationManager.applyMigrations(currentKeychain)
                if (currentKeychain != migratedKeychain) {
                    uploadKeychain(migratedKeychain.keys, object : KeychainManager.Listener {
                        override fun onError(message: String, error: KeychainManager.KeychainUpdateError) {
                            Logger.error("Could not migrate Keychain: $message")
                        }

                        override fun onSuccess() {
                            Logger.info("Successfully migrated keychain")
                        }
                    })
                }
            }
        }

        override fun onUserUpdated(user: User) {}
    }

    /**
     * Logs the key count, ids, cut types and cut byte sizes, but no key bytes. A cut with null
     * data is reported as size 0.
     */
    private fun logKeychain(keychain: Keychain?) {
        if(keychain != null) {
            val keys = keychain.keys
            Logger.info("Keychain was decrypted successfully with ${keys.size} keys")
            for (i in keys.indices) {
                val key = keys[i]
                val cuts = key.getCuts()
                val keyId = key.uuid
                val cutSize = cuts.size
                Logger.debug("Key #$i, id $keyId with $cutSize cuts")
                for (j in cuts.indices) {
                    val theCut = cuts[j]
                    val logCutType = theCut.part.type
                    val logCutSize = theCut.part.data?.size ?: 0
                    Logger.debug("-> Cut #$j, type:$logCutType, size: $logCutSize")
                }
            }
        }
    }

    /**
     * After release, getKey and getKeys load nothing until init sets a key again, because
     * loadKeychain returns early without one.
     */
    override fun release() {
        keychain = null
        keychainKey = null
        userNotifier.removeListener(userListener)
    }

    /**
     * Checks that the user's encrypted keychain decrypts with the current key; the result is
     * discarded and the cache is left unchanged. It returns false with no event when there is no
     * blob. Any exception becomes a KEYCHAIN_ERROR event, including the one keychainKey!! throws
     * when no key is set, which is reported as Unknown Exception.
     */
    override fun tryDecryptKeychain(): Boolean {
        val user = userNotifier.model as User?
        val keychainBlob = user?.encryptedKeychain
        if (keychainBlob != null) {
            try {
                decryptKeychain(keychainBlob, keychainKey!!)
                // A missing blob version is reported as 0.
                val version = (keychainBlob.version ?: 0).toInt()
                val event = Event("KEYCHAIN_SUCCESS")
                event.bundle.putString("action_name", "decrypt")
                event.bundle.putInt("version", version)
                Netatlytics.logEvent(event)
                return true
            } catch (e: Exception) {
                Logger.error("Keychain key is present but seems corrupted, %s", e.message)
                val keychainVersion = (keychainBlob.version ?: 0).toInt()
                val errorCode = if (e is CryptoException) "CryptoException [${e.code}]"
                else if (e is IllegalStateException) "IllegalStateException"
                else "Unknown Exception"
                val event = Event("KEYCHAIN_ERROR")
                event.bundle.putString("action_name", "decrypt")
                event.bundle.putString("reason", errorCode)
                event.bundle.putInt("version", keychainVersion)
                Netatlytics.logEvent(event)
                return false
            }

        }
        return false
    }

    /**
     * Loads on first use. Returns null when no key has that uuid or the keychain could not be
     * loaded.
     */
    override fun getKey(keyId: UUID): Key? {
        if(keychain == null) loadKeychain()
        return keychain?.keys?.firstOrNull { it.uuid == keyId }
    }

    /**
     * Returns an empty list when the keychain cannot be loaded.
     */
    override fun getKeys(pattern: KeyPattern): List<Key> {
        if(keychain == null) loadKeychain()
        return keychain?.keys?.let { KeyStoreManager.filterKeys(pattern, false, it) } ?: emptyList()
    }

    fun setKeyStoreCallback(callback: MultiCallback) {
        this.keyStoreCallback = callback
    }

    override fun updateKeys(keys: ArrayList<Key>, callback: KeychainManager.Listener) {
        if(keychain == null) loadKeychain()
        keychain?.let { currentKeychain ->
            val currentKeys = ArrayList(currentKeychain.keys)
            // Each incoming key first removes every cached key equal to it ignoring cuts, and is
            // added back only if it has cuts, so a key with no cuts deletes. Example: cached [A,
            // B] with input [B with cuts, A without cuts] gives [B with cuts].
            keys.forEach { key ->
                currentKeys.removeAll { it equalsIgnoreCuts key }
                if (key.cuts.isNotEmpty()) currentKeys.add(key)
            }
            uploadKeychain(currentKeys, callback)
        } ?: {
            Logger.error(" Keychain was null when trying to set keys")
            callback.onError("Keychain could not be loaded", KeychainManager.KeychainUpdateError.OTHER)
        }()
    }

    /**
     * Removing the listener before adding it keeps a second init from registering it twice.
     * Setting the key does not load anything; loading waits for a user update or the first getKey,
     * getKeys or updateKeys.
     */
    override fun init(key: Key) {
        Logger.info("Setting keychain key and initializing Keychain Manager")
        keychainKey = key
        userNotifier.removeListener(userListener)
        userNotifier.addListener(userListener)
    }

    /**
     * Decrypts the blob from the current user model into the cache. Only CryptoException and
     * IllegalStateException are caught and logged; any other exception propagates to the caller.
     */
    private fun loadKeychain() {
        // Copied to a local so that the null check holds for the decrypt call below.
        val keychainKey = keychainKey
        if(keychainKey == null) {
            Logger.warn("Local keychain key is null, cannot decrypt")
            return
        }
        val user = userNotifier.model as User?
        val keychainBlob = user?.encryptedKeychain
        if (keychainBlob != null) {
            try {
                keychain = decryptKeychain(keychainBlob, keychainKey)
                keyStoreCallback?.let { (it.target as KeyStoreManager).migrateSharedKeys() }
                logKeychain(keychain)
            } catch(e: CryptoException) {
                logCryptoError(user, e)
            } catch(e: IllegalStateException) {
                Logger.error("KeychainManager: could not deserialize keychain: " + e.message)
            }
        } else {
            Logger.warn("No keychain to decrypt")
        }
    }

    /**
     * Logs only sizes and the version: the blob string length, the blob version (N/A if absent)
     * and the byte size of cut 30 of the keychain key, with 0 when any part is missing.
     */
    private fun logCryptoError(user: User?, e: CryptoException) {
        val blob = user?.encryptedKeychain
        val blobSize = blob?.value?.length ?: 0
        val version = blob?.version?.toString() ?: "N/A"
        val keySize = keychainKey?.getCut(30)?.part?.data?.size ?: 0
        Logger.error("KeychainManager CryptoException: ${e.message}." +
                "Blob size: $blobSize, Version: $version, Keychain key cut size : $keySize")
    }

    /**
     * Throws IllegalStateException when no user id is available, before any keychain check. When
     * the keychain is still null after loading, it only logs, and the callback is not called.
     */
    private fun uploadKeychain(keys: ArrayList<Key>, callback: KeychainManager.Listener) {
        if(keychain == null) loadKeychain()
        val user = userNotifier.model as User?
        val userID = user?.id ?: throw IllegalStateException("Null user when trying to update keychain")
        keychain?.let {
            // Each upload raises the version by one over the cached keychain. The cache is
            // replaced before the server answers, so getKey and getKeys return these keys even if
            // the server then refuses the upload; a keychain that cannot be encrypted is put back.
            val keychain = Keychain(version = it.version + 1, keys = keys)
            this.keychain = keychain
            try {
                // A null key ends in the catch below, which restores the earlier cache.
                val keychainKey = keychainKey ?: throw CryptoException("Null Keychain Key", 1)
                val encryptedKeychain = encryptKeychain(keychain = keychain, key = keychainKey)
                // The same version is reported in both the success and the error analytics.
                val version = (encryptedKeychain.version ?: 0).toInt()
                keychainUpdater.updateKeychain(encryptedKeychain, null, userID, object : KeychainUpdater.Listener {
                    override fun onError(requestError: RequestError) {
                        val errorCode = requestError.errorCode.code.toString()
                        KeychainAnalytics.logKeychainError(version, errorCode)
                        // UserNotFound and Conflict are both treated as a stale keychain. Example:
                        // cached version 4 is sent as 5; on Conflict the user is refetched, the
                        // server copy (say 6) is loaded, and the same keys go out again as 7. Each
                        // further conflict repeats this cycle.
                        when (requestError.errorCode) {
                            com.dordatix.api.error.ErrorCode.UserNotFound,
                            com.dordatix.api.error.ErrorCode.Conflict -> {
                                Logger.warn("Conflict while trying to update the keychain")
                                Logger.info("Pulling the latest version of the keychain")
                                // One-shot listener: it removes itself on the first user update,
                                // so each conflict leads to a single retry.
                                val listener = object : UserListener {
                                    override fun onUpdate() {
                                        userNotifier.removeListener(this)
                                        loadKeychain()
                                        // retries the upload on top of the reloaded keychain
                                        uploadKeychain(keys, callback)
                                    }

                                    override fun onUserUpdated(user: User) {}
                                }
                                userNotifier.addListener(listener)
                                // The retry waits for the next user update after this dispatch.
                                // The permanent userListener also receives that update and may
                                // upload migrations of its own.
                                dispatcher.dispatchAction(GetHomesDataAction())
                            }
                            // Time-outs and failed connections: the error's cause is an I/O
                            // failure, or the server was unavailable.
                            else -> if (RequestError.getErrorType(requestError) == RequestError.ErrorType.Network) {
                                callback.onError("Network Error while syncing keychain: ${requestError.message}",
                                        KeychainManager.KeychainUpdateError.NETWORK)
                            } else {
                                callback.onError("Other error while syncing keychain: ${requestError.message}",
                                        KeychainManager.KeychainUpdateError.OTHER)
                            }
                        }
                    }

                    // Analytics is logged before the caller's callback runs.
                    override fun onSuccess() {
                        val event = Event("KEYCHAIN_SUCCESS")
                        event.bundle.putString("action_name", "upload")
                        event.bundle.putInt("version", version)
                        Netatlytics.logEvent(event)
                        callback.onSuccess()
                    }
                })
            } catch(e: CryptoException) {
                logCryptoError(userNotifier.model as User?, e)
                // Puts back the keychain held before the version bump.
                this.keychain = it
                callback.onError("Could not encrypt keychain: ${e.message}", KeychainManager.KeychainUpdateError.OTHER)
            }
        } ?: {
            Logger.error(" Keychain was null when trying to update keys")
        }()
    }
}
