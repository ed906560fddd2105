/*
 * Adds a generated key to the keychain when none of its keys match a pattern built from 0L and cut
 * ids 6 and 8. Matching goes through KeyStoreManager.filterKeys. Only an empty result makes
 * keysGenerator create a key and wrap it, and both values go into one new Key appended to the
 * returned keychain's key list.
 */
package com.dordatix.basekeystore.keychain.migration

import com.dordatix.basekeystore.keychain.Keychain
import com.dordatix.keystore.Cut
import com.dordatix.keystore.CutPattern
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyPattern
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.keystore.KeysGenerator

class DefaultEncryptionKeyMigration(val keysGenerator: KeysGenerator) : KeychainMigration {

    override fun migrate(originalKeychain: Keychain): Keychain {
        val keychain = Keychain(originalKeychain.version, originalKeychain.keys)
        val keyPattern = KeyPattern(2)
        keyPattern.addPattern(CutPattern(0L))
        keyPattern.addPattern(CutPattern(6))
        keyPattern.addPattern(CutPattern(8))

        val keys: MutableList<Key> = originalKeychain.keys
        // An empty key list skips filterKeys and is treated as having no match.
        val encryptionKeys = if (keys.isNotEmpty()) {
            KeyStoreManager.filterKeys(
                keyPattern, false, originalKeychain.keys
            )
        } else {
            emptyList<Key>()
        }

        // Adds a new encryption key pair when none exists yet
        if (encryptionKeys.isEmpty()) {
            val privateKey = keysGenerator.createKey()
            // Cut 6 holds a value derived from the private key, so createKey must run before wrap.
            val publicKey = keysGenerator.wrap(privateKey)

            val keyPair = Key.create(2)
            keyPair.replaceCut(Cut(42, 0L))
            keyPair.replaceCut(Cut(38, 1))
            keyPair.replaceCut(Cut(8, false, privateKey))
            keyPair.replaceCut(Cut(6, false, publicKey))
            keychain.keys.add(keyPair)
        }

        return keychain
    }
}
