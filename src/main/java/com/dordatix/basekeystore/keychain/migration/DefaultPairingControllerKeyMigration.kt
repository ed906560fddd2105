/*
 * Gives the keychain a pairing controller key pair when filterKeys finds no key matching a pattern
 * built from 2L and cut ids 6, 2 and 8. On that path a nonce from keysGenerator becomes the
 * private key, its encrypted form becomes the public signing key, and a random UUID becomes the
 * id. All three are stored as cuts of one new Key appended to the returned keychain.
 */
package com.dordatix.basekeystore.keychain.migration

import com.dordatix.basekeystore.keychain.Keychain
import com.dordatix.keystore.Cut
import com.dordatix.keystore.CutPattern
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyPattern
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.keystore.KeysGenerator
import com.dordatix.keystore.UUIDUtils
import java.util.UUID

class DefaultPairingControllerKeyMigration(val keysGenerator: KeysGenerator) : KeychainMigration {

    override fun migrate(originalKeychain: Keychain): Keychain {
        val keychain = Keychain(originalKeychain.version, originalKeychain.keys)
        val keyPattern = KeyPattern(2)
        keyPattern.addPattern(CutPattern(2L))
        keyPattern.addPattern(CutPattern(6))
        keyPattern.addPattern(CutPattern(2))
        keyPattern.addPattern(CutPattern(8))

        val keys: MutableList<Key> = originalKeychain.keys
        val keyPairs = if (keys.isNotEmpty()) {
            KeyStoreManager.filterKeys(
                keyPattern, false, originalKeychain.keys
            )
        } else {
            emptyList<Key>()
        }

        // Adds a new pairing controller key pair with a random UUID when none exists yet
        if (keyPairs.isEmpty()) {
            val privateKey: ByteArray = keysGenerator.createNonce()
            val publicSigningKey = keysGenerator.encrypt(privateKey)
            // A random UUID is drawn only when no key matched, so a keychain that already holds a
            // matching pair keeps its stored id on later runs.
            val ucid: ByteArray = UUIDUtils.toBytes(UUID.randomUUID())

            val keyPair = Key.create(2)
            keyPair.replaceCut(Cut(42, 2L))
            keyPair.replaceCut(Cut(38, 1))
            keyPair.replaceCut(Cut(8, false, privateKey))
            keyPair.replaceCut(Cut(6, false, publicSigningKey))
            keyPair.replaceCut(Cut(2, false, ucid))
            keychain.keys.add(keyPair)
        }
        return keychain
    }

}
