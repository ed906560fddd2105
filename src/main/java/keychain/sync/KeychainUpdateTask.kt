/*
 * Function object that sends a user's keychain and optional keychain key through the updater and
 * reports the result to the listener.
 */
package keychain.sync

import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.basekeystore.keychain.KeychainUpdater

class KeychainUpdateTask(
        val updater: KeychainUpdater,
        val keychain: EncryptedKeychain,
        val keychainKey: EncryptedKeychainKey?,
        val userId: String,
        val listener: KeychainUpdater.Listener
) : () -> Unit {
    override fun invoke() {
        // The key store must hold a key at call time, or the non-null assertion throws before
        // anything is sent.
        updater.sendKeychain(
                keychain,
                keychainKey,
                userId,
                updater.keyStoreManager.get().getKey()!!,
                listener
        )
    }
}
