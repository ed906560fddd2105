/*
 * Adds a signature key pair to the keychain when filterKeys finds no key matching a pattern built
 * from 1L and cut ids 6 and 8. The pair is a nonce from keysGenerator as the private key and its
 * encrypted form as the public signing key. They are stored in cuts 8 and 6 of a new Key, with 1L
 * in cut 42 and 1 in cut 38.
 */
package com.dordatix.basekeystore.keychain.migration

import com.dordatix.basekeystore.keychain.Keychain
import com.dordatix.keystore.Cut
import com.dordatix.keystore.CutPattern
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyPattern
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.keystore.KeysGenerator

class DefaultSignatureKeyMigration(val keysGenerator: KeysGenerator) : KeychainMigration {

    override fun migrate(originalKeychain: Keychain): Keychain {
        val keychain = Keychain(originalKeychain.version, originalKeychain.keys)
        val keyPattern = KeyPattern(2)
        keyPattern.addPattern(CutPattern(1L))
        keyPattern.addPattern(CutPattern(6))
        keyPattern.addPattern(CutPattern(8))

        val keys: MutableList<Key> = originalKeychain.keys
        // An empty key list bypasses filterKeys and counts as no match, so a new pair is always
        // added in that case.
        val encryptionKeys = if (keys.isNotEmpty()) {
            KeyStoreManager.filterKeys(
                keyPattern, false, originalKeychain.keys
            )
        } else {
            emptyList<Key>()
        }

        // Adds a new signature key pair when none exists yet
        if (encryptionKeys.isEmpty()) {
            val privateKey: ByteArray = keysGenerator.createNonce()
            val publicSigningKey = keysGenerator.encrypt(privateKey)

            val keyPair = Key.create(2)
            keyPair.replaceCut(Cut(42, 1L))
            keyPair.replaceCut(Cut(38, 1))
            keyPair.replaceCut(Cut(8, false, privateKey))
            keyPair.replaceCut(Cut(6, false, publicSigningKey))
            keychain.keys.add(keyPair)
        }
        return keychain
    }
}
