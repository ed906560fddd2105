/*
 * Sends an encrypted keychain to the server as signed user data. updateKeychain sends at once when
 * KeyStoreManager already holds a signing key. Otherwise it wraps the request in a
 * KeychainUpdateTask, enqueues a signing configuration, and invokes the task once that succeeds.
 * sendKeychain serializes the payload to JSON, Base64-encodes it, signs the encoded text with
 * ED25519 and calls setUserData, then forwards the result to the Listener.
 */
package com.dordatix.basekeystore.keychain

import android.util.Base64
import com.google.gson.stream.JsonWriter
import com.dordatix.api.GenericListener
import com.dordatix.api.error.ErrorCode
import com.dordatix.api.error.RequestError
import com.dordatix.api.response.GenericResponse
import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.basekeystore.api.KeyStoreApi
import com.dordatix.basekeystore.configurer.BackEndSigningConfigurer
import com.dordatix.basekeystore.configurer.KeyStoreConfigurerFactory
import com.dordatix.basekeystore.keychain.mapper.SetUserDataMapper
import com.dordatix.basekeystore.keychain.models.SetUserData
import com.dordatix.basekeystore.keychain.models.SetUserDataRequest
import com.dordatix.crypto.ED25519
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.mapper.ObjectMapper
import dagger.Lazy
import keychain.sync.KeychainUpdateTask
import java.io.StringWriter
import java.nio.charset.Charset

class KeychainUpdater(val keyStoreManager: Lazy<KeyStoreManager>,
                      val api: KeyStoreApi,
                      val configurerFactory: KeyStoreConfigurerFactory) {
    fun updateKeychain(keychain: EncryptedKeychain, keychainKey: EncryptedKeychainKey?, userId: String, listener: Listener){
        val signingKey = keyStoreManager.get().signingKey
        if (signingKey != null) sendKeychain(keychain, keychainKey, userId, signingKey, listener)
        else KeychainUpdateTask(this, keychain, keychainKey, userId, listener).also {
            // The BackEndSigningConfigurer is created once and stored on the factory, so later
            // calls reuse it.
            val keyStoreConfigurer = configurerFactory.backEndSigningConfigurer ?: BackEndSigningConfigurer(configurerFactory.api).also {
                configurerFactory.backEndSigningConfigurer = it
            }
            keyStoreManager.get().enqueueSigningConfiguration(keyStoreConfigurer, object : KeyStoreManager.ActionListener {
                override fun onError(error: Error) {
                    // A configuration failure is reported as an UnknownError RequestError wrapping
                    // the original Error, and the task is then never invoked.
                    listener.onError(RequestError(error.message, ErrorCode.UnknownError, error))
                }

                override fun onSuccess() {
                    // Here it is the KeychainUpdateTask from the outer also, since the inner
                    // also's it is out of scope.
                    it()
                }
            })
        }
    }

    /**
     * Builds the payload from the key, which may be null, and the keychain. The JSON bytes use the
     * platform default charset, and NO_WRAP keeps line breaks out of the Base64 string.
     */
    internal fun sendKeychain(keychain: EncryptedKeychain, keychainKey: EncryptedKeychainKey?, userId: String, signingKey: Key, listener: Listener) {
        val userDataMapper: ObjectMapper<SetUserData, SetUserData.Builder> = SetUserDataMapper()
        val userData = SetUserData.Builder(keychainKey, keychain).build().let {
            val writer = StringWriter()
            userDataMapper.serialize(it, JsonWriter(writer))
            Base64.encodeToString(writer.toString().toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        }
        val edKey = signingKey.getCut(36)?.part?.data
        val xKey = signingKey.getCut(34)?.part?.data
        // If cut 36 or 34 is missing, an IllegalStateException is thrown synchronously to the
        // caller instead of reaching the listener.
        if (edKey == null || xKey == null) {
            throw IllegalStateException("Attempt to sign User Data with empty keys!")
        }
        // The signature is computed over the Base64 text that is sent, not over the raw JSON.
        val signature = Base64.encodeToString(ED25519.signData(userData.toByteArray(), edKey, xKey), Base64.NO_WRAP)
        val setUserDataRequest = SetUserDataRequest(userId, userData, signature)
        api.setUserData(setUserDataRequest, object: GenericListener<GenericResponse<Any>> {
            // Every request error is passed on unchanged; the boolean argument is ignored and true
            // is returned.
            override fun onError(requestError: RequestError, b: Boolean): Boolean {
                listener.onError(requestError)
                return true
            }
            override fun onSuccess(response: GenericResponse<Any>) {
                listener.onSuccess()
            }
        })
    }

    /**
     * Receives either success or a RequestError, including signing-configuration failures that
     * updateKeychain converts.
     */
    interface Listener {
        fun onSuccess()
        fun onError(error: RequestError)
    }
}
