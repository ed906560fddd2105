/*
 * Finds the one keystore entry for trusted-device data by matching a cut pattern on KEYSTORE_KEY.
 * It can read a single cut from that entry or return the entry itself, making a fresh in-memory
 * one when none is found.
 */
package com.dordatix.basekeystore.trusteddevice

import com.dordatix.keystore.Cut
import com.dordatix.keystore.CutPattern
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyPattern
import com.dordatix.keystore.KeyStoreManager

class TrustedDeviceKeystoreStorageImpl(val keyStoreManager: KeyStoreManager) {

    companion object {
        private const val KEYSTORE_KEY = 5L
        private const val PASSPHRASE = 42
    }

    fun getCut(key: Int): Cut? {
        val pattern = KeyPattern(2)
        pattern.addPattern(CutPattern(KEYSTORE_KEY))
        // Only the first matching key is used; the result is null when no key matches or the key
        // has no cut of the asked type.
        return keyStoreManager.findKeys(pattern).firstOrNull()
            ?.getCut(key)
    }

    fun getOrCreateKey(): Key {
        val pattern = KeyPattern(2)
        pattern.addPattern(CutPattern(KEYSTORE_KEY))
        var key = keyStoreManager.findKeys(pattern).firstOrNull()

        if (key == null) {
            // The new key is not saved here; it only reaches storage when a caller enqueues an
            // update with it, as TrustedDeviceManagerImpl does.
            key = Key.create(2)
            key.replaceCut(Cut(PASSPHRASE, KEYSTORE_KEY))
        }
        return key
    }

}
