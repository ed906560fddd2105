/*
 * Sets up the user's keychain from their email and password: it derives an Argon2 key, then either
 * reuses the stored encrypted key and keychain or builds and uploads new ones. configure picks the
 * branch, recreateKeychain bumps the stored versions, and createKeychain generates, migrates,
 * encrypts and uploads through KeychainUpdater. Results reach the caller only through the nullable
 * callback, so setCallback must run before configure or they are silently dropped. Each branch
 * also emits an analytics event with the version it used.
 */
package com.dordatix.basekeystore.keychain

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.api.error.RequestError
import com.dordatix.base.model.user.User
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher
import com.dordatix.base.peltavan.notifier.UserNotifier
import com.dordatix.basekeystore.keychain.migration.KeychainMigrationManager
import com.dordatix.crypto.Argon2
import com.dordatix.keystore.ConfigureKeychainCallback
import com.dordatix.keystore.Cut
import com.dordatix.keystore.Key
import com.dordatix.keystore.KeychainConfigurer
import com.dordatix.logger.Logger
import java.security.SecureRandom

class KeychainConfigurerImpl(
  private val userNotifier: UserNotifier,
  private val dataDispatcher: BaseDataDispatcher,
  private val keychainUpdater: KeychainUpdater,
  private val migrationManager: KeychainMigrationManager
) :
  KeychainConfigurer {

  @JvmField
  var callback: ConfigureKeychainCallback? = null

  override fun setCallback(callback: ConfigureKeychainCallback) {
    this.callback = callback

  }

  override fun configure(email: String, password: String) {
    Logger.info("Keychain Configuration: start keychain configuration")
    // Throws at once when no user model is loaded, before any key is derived.
    val user = userNotifier.model ?: throw IllegalStateException("User was null")

    // The email is lowercased first, so addresses differing only in case derive the same Argon2
    // key.
    val argon2_key: ByteArray = Argon2.hash(email.lowercase().toByteArray(), password.toByteArray())

    val encryptedKeychain = user.encryptedKeychain
    val key = user.encryptedKeychainKey
    // Three cases: key and keychain both stored, keychain stored without a key, or no keychain; a
    // key stored without a keychain falls into the last case and gets a fresh version-0 keychain.
    if (encryptedKeychain != null && key != null) {
      val currentUser = userNotifier.model ?: throw IllegalStateException("User was null")
      var localKey: Key? = null
      try {
        // The decrypted keychain is discarded; decryptKeychain runs so that a CryptoException from
        // either step sends the flow to recreateKeychain. Only CryptoException is caught; other
        // exceptions propagate out of configure.
        localKey = key.decryptKey(argon2_key)
        decryptKeychain(currentUser.encryptedKeychain!!, localKey)
      } catch (e: CryptoException) {
        Logger.error("Keychain Configuration: Cannot decrypt keychain key and keychain. Fallback needed")
        localKey = null
      }

      if (localKey != null) { // Decryption succeed
        // A stored key without a version is reported as version 0.
        val version: Int = key.version ?: 0
        Logger.info("Keychain Configuration: Valid Keychain --> Storage")
        val keychainConfigurationIntactEvent = Event("KEYCHAIN_CONFIGURATION", 1)
        keychainConfigurationIntactEvent.bundle.run {
          putString("status", "keychain_intact")
          putInt("version", version)
        }

        Netatlytics.track(keychainConfigurationIntactEvent)

        // The key is handed over before onSuccess, so callers receive the key before success is
        // signalled.
        callback?.onKeyAvailable(localKey)
        Logger.info("Keychain Configuration: Configure Keychain succeed")
        callback?.onSuccess()
      } else { // error during decryption key or keychain
        recreateKeychain(user, argon2_key)
      }
    } else if (encryptedKeychain != null) {
      // A keychain with no stored key cannot be decrypted, so it is replaced with bumped versions.
      recreateKeychain(user, argon2_key)
    } else { // No Keychain --> create new keychain
      Logger.info("Keychain Configuration: No Keychain --> create new one")
      // A first keychain starts with both key and keychain at version 0.
      createKeychain(user, generateKey(0), argon2_key, 0)
    }
  }

  /**
   * Builds an empty keychain at the given version, runs migrations on it, encrypts the key with
   * the Argon2 key and the keychain with the key, then uploads both. On upload success it
   * refreshes homes data and reports success; on failure it reports the error and logs it to
   * analytics.
   */
  fun createKeychain(user: User, key: Key, argon2_key: ByteArray, version: Int) {
    val keychainConfigurationToCreateEvent = Event("KEYCHAIN_CONFIGURATION", 1)
    keychainConfigurationToCreateEvent.bundle.run {
      putString("status", "keychain_to_create")
      putInt("version", version)
    }

    Netatlytics.track(keychainConfigurationToCreateEvent)

    val newKeychain = Keychain(version, ArrayList())
    newKeychain.run {
      // Migrations run before encryption, so the uploaded keychain is the migrated one.
      val updatedKeychain = migrationManager.applyMigrations(newKeychain)
      try {
        val encryptedKey = key.encryptKey(argon2_key)
        val encryptedKeychain = encryptKeychain(updatedKeychain, key)
        val userId = user.id
        keychainUpdater.updateKeychain(encryptedKeychain, encryptedKey, userId, object : KeychainUpdater.Listener {
          override fun onSuccess() {
            // Falls back to version 0 when the encrypted keychain carries no version.
            val version = encryptedKeychain.version ?: 0

            val keychainSuccessEvent = Event("KEYCHAIN_SUCCESS", 1)
            keychainSuccessEvent.bundle.run {
              putString("action_name", "upload")
              putInt("version", version)
            }

            Netatlytics.track(keychainSuccessEvent)

            // Refresh homes data
            val dispatch = dataDispatcher.newPromiseBuilder()
            // onSuccess fires only once the homes refresh completes, not when the upload itself
            // succeeds.
            dispatch.withCompletion { this@KeychainConfigurerImpl.callback?.onSuccess() }
            dispatch.dispatchObject(GetHomesDataAction())
          }

          override fun onError(error: RequestError) {
            this@KeychainConfigurerImpl.callback?.onError(error)
            val version = encryptedKeychain.version ?: 0

            // The analytics reason is the request error's numeric code as text.
            KeychainAnalytics.logKeychainError(version, error.errorCode.code.toString())
          }
        })

      } catch (e: CryptoException) {
        // An encryption failure reports only the message: nothing is uploaded and no analytics
        // event is sent.
        callback?.onError(Error(e.message))
      }
    }
  }

  /**
   * Creates a key holding 32 seed bytes from SecureRandom under cut 30 and the version under cut
   * 32, the layout encryptKey reads back. onKeyAvailable fires here, before any upload, so the
   * caller can hold a key whose upload later fails.
   */
  fun generateKey(keychainVersion: Int): Key {
    val secureRandom = SecureRandom()
    val value = secureRandom.generateSeed(32)
    val key = Key.create(2)
    key.replaceCut(Cut(30, false, value))
    key.replaceCut(Cut(32, keychainVersion))
    callback?.onKeyAvailable(key)
    return key
  }

  fun recreateKeychain(user: User, argon2_key: ByteArray) {
    val key = user.encryptedKeychainKey
    // Key and keychain versions increase independently: a stored key at version 3 and keychain at
    // version 5 yield a new key at 4 and a keychain at 6; missing versions yield 1.
    val keyVersion: Int = (key?.version ?: 0) + 1
    val keychain = user.encryptedKeychain
    val keychainVersion: Int = (keychain?.version ?: 0) + 1
    val userId = user.id.trim()

    Logger.info("Keychain Configuration: Not valid Keychain --> create new one with new version")
    createKeychain(user, generateKey(keyVersion), argon2_key, keychainVersion)
  }
}
