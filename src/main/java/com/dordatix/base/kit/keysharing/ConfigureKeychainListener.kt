/*
 * Ends the flow after keychain configuration. On success it asks the attached view, on the main
 * thread, to show the configured state. On failure it logs the error and shows an internal-error
 * message.
 */
package com.dordatix.base.kit.keysharing

import com.dordatix.dispatch.android.Dispatch
import com.dordatix.zallevex.R
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.logger.Logger

class ConfigureKeychainListener(val interactor: KeychainConfigurationInteractor) :
    KeyStoreManager.ActionListener {

    override fun onSuccess() {
        Dispatch.main.post {
            interactor.view?.showConfigured()
        }
    }

    override fun onError(error: Error) {
        Logger.error("Keychain configuration failed: ${error.message}")
        interactor.showMessage(R.string.KIT__INTERNAL_ERROR)
    }
}
