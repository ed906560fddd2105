/*
 * Handles the result of the account credential check and starts the next configuration step. On
 * success it either reports the keychain as already configured, queues keychain setup when sharing
 * is enabled, or builds a device description and queues keystore setup, whose listener then moves
 * on to the keychain. On error it turns the failure into a user message. Every view call reaches
 * the main thread, either through Dispatch.main or through the interactor's showMessage.
 */
package com.dordatix.base.kit.keysharing

import com.dordatix.api.GenericListener
import com.dordatix.api.error.AuthError
import com.dordatix.api.error.RequestError
import com.dordatix.api.response.GenericResponse
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger

import android.os.Build

import java.util.Locale

class CheckCredentialsListener(
    private val interactor: KeychainConfigurationInteractor,
    private val password: String,
    private val email: String
) : GenericListener<GenericResponse<*>> {
    override fun onSuccess(requestResult: GenericResponse<*>) {
        val ks = interactor.keyStoreManager
        if (ks.sharingEnabled) {
            val keychain = ks.keychainManager
            // All three conditions must hold to skip setup, so a keychain that is configured but
            // not ready is configured again with the checked credentials.
            if (ks.keychainConfigured && keychain != null && keychain.isKeychainReady()) {
                Dispatch.main.post {
                    interactor.view?.showConfigured()
                }
                return
            }
            ks.enqueueKeychainConfiguration(email, password, ConfigureKeychainListener(interactor))
        } else {
            val configurer = interactor.keyStoreConfigurerFactory.configurer

            val initialHmacKey = byteArrayOf()

            // Local part of the e-mail address, appended to the device description.
            var linkedDeviceCreator: String? = null
            val atPos = email.indexOf('@')
            if (atPos != -1) {
                linkedDeviceCreator = email.substring(0, atPos).trim()
            }

            val manufacturer = Build.MANUFACTURER.trim()
            val model = Build.MODEL
            // Strips a leading manufacturer name, compared case-insensitively, so it is not
            // repeated: manufacturer "Maker" and model "MAKER Z1" give "Z1".
            val modelNoManufacturer =
                if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
                    model.substring(manufacturer.length).trim()
                } else {
                    model.trim()
                }

            // Format: MANUFACTURER-MODEL[-EMAIL], truncated to 63 characters.
            val deviceDescriptionBuilder = StringBuilder("$manufacturer-$modelNoManufacturer")
            // With e-mail "user@host" the example becomes "Maker-Z1-user"; an e-mail without '@'
            // adds no suffix.
            if (linkedDeviceCreator != null) {
                deviceDescriptionBuilder.append('-').append(linkedDeviceCreator)
            }

            var deviceDescription = deviceDescriptionBuilder.toString()
            // Truncation keeps the first 63 UTF-16 characters, and the reported message leaves out
            // the description itself.
            if (deviceDescription.length > 63) {
                Logger.warn("Device description exceeds max length and will be truncated. Original: $deviceDescription")
                Logger.report("Device description exceeds max length and will be truncated. Original")
                deviceDescription = deviceDescription.substring(0, 63)
                Logger.warn("Shortened to: $deviceDescription")
            }

            ks.enqueueKeystoreConfiguration(
                configurer, initialHmacKey, deviceDescription,
                ConfigureKeystoreListener(interactor, password, email)
            )
        }
    }

    override fun onError(requestError: RequestError, b: Boolean): Boolean {
        val authError = requestError.authError
        // The too-many-connections case is checked before the high-level error mapping.
        if (authError != null && authError == AuthError.TooManyConnections) {
            interactor.showMessage(R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE)
        } else {
            when (RequestError.getHighLevelError(requestError).ordinal) {
                // The first eHighLevelError value is reported as a connection issue.
                0 -> interactor.showMessage(R.string.KIT__CONNECTION_ISSUE_NO_DATA)
                else -> interactor.showMessage(R.string.KIT__BAD_LOGIN_OR_PWD)
            }
        }
        // Returns true for every error, after the message has been queued.
        return true
    }
}
