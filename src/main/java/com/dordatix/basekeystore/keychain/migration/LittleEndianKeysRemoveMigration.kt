/*
 * Filters keys by cut ids 42, 6 and 8 through filterKeys and scans them for the first whose cut 42
 * data is a little-endian long. That hit serves only as the trigger for removing the filtered
 * keys.
 */
package com.dordatix.basekeystore.keychain.migration

import com.dordatix.basekeystore.keychain.Keychain
import com.dordatix.keystore.CutPattern
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyPattern
import com.dordatix.keystore.KeyStoreManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * Removes the matching keys from the keychain when one of them stores its key type
 * in little-endian byte order.
 */
class LittleEndianKeysRemoveMigration : KeychainMigration {

    override fun migrate(originalKeychain: Keychain): Keychain {
        val keychain = Keychain(originalKeychain.version, originalKeychain.keys)
        val keyPattern = KeyPattern(2)
        keyPattern.addPattern(CutPattern(42))
        keyPattern.addPattern(CutPattern(6))
        keyPattern.addPattern(CutPattern(8))

        val keys: MutableList<Key> = originalKeychain.keys
        val keychainKeys = if (keys.isNotEmpty()) {
            KeyStoreManager.filterKeys(
                keyPattern, false, originalKeychain.keys
            )
        } else {
            emptyList<Key>()
        }

        val littleEndianKey = keychainKeys.firstOrNull { keyPair ->
            val keyTypeCut = keyPair.getCut(42)

            // A missing cut or missing data makes the key a non-match instead of an error.
            val keyTypeData = keyTypeCut?.part?.getData() ?: return@firstOrNull false

            // For 1L this yields the bytes 01 00 00 00 00 00 00 00, while the big-endian form 00
            // 00 00 00 00 00 00 01 would not match.
            val littleOne = ByteBuffer.allocate(8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putLong(1L)
                .array()

            if (Arrays.equals(keyTypeData, littleOne)) {
                return@firstOrNull true
            }

            val littleTwo = ByteBuffer.allocate(8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putLong(2L)
                .array()

            return@firstOrNull Arrays.equals(keyTypeData, littleTwo)
        }

        littleEndianKey?.let {
            // Removes every filtered key, not just the little-endian one. When none is found, the
            // keychain is returned with its keys unchanged.
            keychain.keys.removeAll(keychainKeys)
        }

        return keychain
    }
}
