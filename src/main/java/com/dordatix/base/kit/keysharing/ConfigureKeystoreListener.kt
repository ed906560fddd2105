/*
 * Continues the flow after keystore configuration by moving on to the keychain with the same
 * e-mail and password. Errors are logged and shown as an internal error.
 */
package com.dordatix.base.kit.keysharing

import com.dordatix.dispatch.android.Dispatch
import com.dordatix.zallevex.R
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.logger.Logger

class ConfigureKeystoreListener(
    private val interactor: KeychainConfigurationInteractor,
    private val password: String,
    private val email: String
) : KeyStoreManager.ActionListener {
    override fun onSuccess() {
        val keystore = interactor.keyStoreManager
        // Only a configured and ready keychain ends the flow here. Otherwise keychain
        // configuration is queued, and its listener reports the final result.
        if (keystore.keychainConfigured) {
            val keychain = keystore.keychainManager
            if (keychain != null && keychain.isKeychainReady()) {
                Dispatch.main.post {
                    interactor.view?.showConfigured()
                }
                return
            }
        }
        keystore.enqueueKeychainConfiguration(email, password, ConfigureKeychainListener(interactor))
    }

    override fun onError(error: Error) {
        Logger.error("Keystore configuration failed: ${error.message}")
        interactor.showMessage(R.string.KIT__INTERNAL_ERROR)
    }
}
