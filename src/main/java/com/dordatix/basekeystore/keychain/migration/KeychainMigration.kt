package com.dordatix.basekeystore.keychain.migration

import com.dordatix.basekeystore.keychain.Keychain

/**
 * Each step receives the previous step's output; see KeychainMigrationManager.
 */
interface KeychainMigration {
    /**
     * Migrates the given keychain.
     *
     * @param keychain The keychain to migrate.
     * @return The migrated keychain.
     */
    fun migrate(keychain: Keychain): Keychain
}
