/*
 * Sets up request signing while sharing is enabled and no signing key exists yet. run makes a
 * nonce, encrypts it and sends the encrypted bytes as Base64 to the backend signing configurer. On
 * success it stores the master key again with the nonce and the encrypted bytes added as cuts.
 * Success or error is passed to the listener, and either one marks the action done.
 */
package com.dordatix.keystore

import android.util.Base64
import com.dordatix.api.error.RequestError
import com.dordatix.basekeystore.configurer.BackEndSigningConfigurer

internal class ConfigureSigningAction(
    keyStoreManager: KeyStoreManager,
    private val keysGenerator: KeysGenerator,
    private val signingConfigurer: SigningConfigurer
) : Action(keyStoreManager) {

    override fun canRun(): Boolean {
        return keyStoreManager.sharingEnabled && keyStoreManager.signingKey == null
    }

    override fun run() {
        val nonce = keysGenerator.createNonce()
        // These encrypted bytes are encoded with NO_WRAP below, so the Base64 string has no line
        // breaks.
        val masterPublicKey = keysGenerator.encrypt(nonce)

        val callback = object : ConfigureSigningCallback {
            override fun onSuccess() {
                val keyBuilder = keyStoreManager.masterKey.toBuilder()
                keyBuilder.putCut(Cut(36, false, nonce))
                keyBuilder.putCut(Cut(34, false, masterPublicKey))
                keyStoreManager.storeKey(keyBuilder)

                listener!!.onSuccess()
                done = true
            }

            override fun onError(error: RequestError) {
                listener!!.onError(error)
                done = true
            }
        }

        (signingConfigurer as BackEndSigningConfigurer).configureSigning(
            Base64.encodeToString(masterPublicKey, Base64.NO_WRAP),
            callback
        )
    }
}
