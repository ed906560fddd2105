/*
 * Runs each migration in list order, feeding one's output to the next, so the little-endian
 * removal happens before any keys are added.
 */
package com.dordatix.basekeystore.keychain.migration

import com.dordatix.basekeystore.keychain.Keychain
import com.dordatix.keystore.KeysGenerator

class KeychainMigrationManager(generator: KeysGenerator) {

    val migrations: List<KeychainMigration> = listOf(
        LittleEndianKeysRemoveMigration(),
        DefaultEncryptionKeyMigration(generator),
        DefaultSignatureKeyMigration(generator),
        DefaultPairingControllerKeyMigration(generator)
    )

    fun applyMigrations(originalKeychain: Keychain): Keychain {
        // A new ArrayList keeps added or removed keys out of the caller's list.
        var keychain = Keychain(originalKeychain.version, ArrayList(originalKeychain.keys))
        for (migration in migrations) {
            keychain = migration.migrate(keychain)
        }
        return keychain
    }

}
