/*
 * Pairs a KeychainManager with the KeyStoreManager; the listener passed to addKeys drops migrated
 * keys from the local store once the keychain accepts them, and on failure only logs, leaving them
 * local.
 */
package com.dordatix.keystore

import com.dordatix.logger.Logger

internal class SharedKeyMigrationManager(internal val keychainManager: KeychainManager, internal val keyStoreManager: KeyStoreManager) {
    class MigrateSharedKeysListener internal constructor(private val keys: ArrayList<Key>, private val migrationManager: SharedKeyMigrationManager) : KeychainManager.Listener {

        override fun onSuccess() {
            for (key in keys) {
                val keystoreManager = migrationManager.keyStoreManager
                val uuid = key.uuid
                // The keystore file is rewritten only when a key was actually present, so keys
                // already removed cause no save.
                if (keystoreManager.keys.remove(uuid) != null) keystoreManager.saveKeys()
            }
            Logger.info("Shared keys migration success")
        }

        override fun onError(errorMessage: String, e: KeychainManager.KeychainUpdateError) {
            Logger.error("Could not migrate local shared keys")

        }
    }
}
