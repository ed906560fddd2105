/*
 * Configures the keychain while key sharing is enabled, until it is flagged configured and its
 * manager reports ready. run registers a callback on the configurer and then starts configuration
 * for the given alias and tag. The callback replaces stored keys that match a pattern with each
 * key it receives. It records the configured flag on success, and on both success and error it
 * tells the listener and marks the action done.
 */
package com.dordatix.keystore

import com.dordatix.logger.Logger

internal class ConfigureKeychainAction(
    keyStoreManager: KeyStoreManager,
    private val keychainConfigurer: KeychainConfigurer,
    private val alias: String,
    private val tag: String
) : Action(keyStoreManager) {

    /**
     * A null keychain manager fails the != true check, so it counts as not ready.
     */
    override fun canRun(): Boolean {
        return keyStoreManager.sharingEnabled &&
            (!keyStoreManager.keychainConfigured || keyStoreManager.keychainManager?.isKeychainReady() != true)
    }

    override fun run() {
        val callback = object : ConfigureKeychainCallback {
            override fun onKeyAvailable(key: Key) {
                // Drop the stored keys matching this pattern before storing the received key
                val keyPattern = KeyPattern(2)
                keyPattern.addPattern(CutPattern(30))

                // saveKeys runs after each removal that found an entry, so a key already gone
                // causes no save.
                for (keychainKey in keyStoreManager.findKeys(keyPattern)) {
                    val uuid = keychainKey.uuid
                    if (keyStoreManager.keys.remove(uuid) != null) {
                        keyStoreManager.saveKeys()
                    }
                }
                keyStoreManager.storeKey(key.toBuilder())
            }

            override fun onSuccess() {
                Logger.info("Sets the Keychain Configured flag :true")
                // Only the third argument is set, to true. The passphrase, sharing flag and
                // sharing mode are passed back unchanged.
                keyStoreManager.updateState(
                    keyStoreManager.passphrase, keyStoreManager.sharingEnabled,
                    true, keyStoreManager.sharingMode
                )

                listener?.onSuccess()
                done = true
            }

            override fun onError(error: Error) {
                Logger.error("Keychain configuration error: ${error.message}")
                listener?.onError(error)
                done = true
            }
        }

        // The callback is set before configure is called, so any result that configure reports
        // reaches this action.
        keychainConfigurer.setCallback(callback)
        keychainConfigurer.configure(alias, tag)
    }
}
