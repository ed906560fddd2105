/*
 * Converts between a Key and the EncryptedKeychainKey stored for the user, using AES-CTR under the
 * Argon2-derived key and Base64 without line wrapping for the nonce and value. Both directions use
 * the same cut layout generateKey creates.
 */
package com.dordatix.basekeystore.keychain

import android.util.Base64
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.crypto.AESCTR
import com.dordatix.keystore.Cut
import com.dordatix.keystore.Key
import java.nio.ByteBuffer
import java.security.SecureRandom

fun EncryptedKeychainKey.decryptKey(argon2_key: ByteArray): Key {
  val key = this
  val decodedKey = Base64.decode(key.value, Base64.NO_WRAP)
  val nonce = Base64.decode(key.nonce, Base64.NO_WRAP)
  // CTR mode with the same key and nonce reverses itself, so the same AESCTR update call serves
  // for both decryption and encryption.
  val decryptedKey = AESCTR(argon2_key, nonce, 32).update(decodedKey)
  return Key.create(2).apply {
    replaceCut(Cut(30, false, decryptedKey))
    replaceCut(Cut(32, key.version ?: 0))
  }
}

fun Key.encryptKey(argon2_key: ByteArray): EncryptedKeychainKey {
  val key = this
  val secureRandom = SecureRandom()
  // A new 16-byte nonce is drawn on every encryption, so encrypting the same key twice gives
  // different values.
  val nonce = secureRandom.generateSeed(16)

  // A missing cut 32 throws with code 1; a cut with null data gives version 0; otherwise its first
  // four bytes are read as a big-endian int.
  val version: Int = (key.getCut(32) ?: throw CryptoException("Local version of Keychain key was null", 1))
    .part.data?.run {
      ByteBuffer.wrap(this).int
    } ?: 0

  // A missing cut 30 or null data throws with code 2.
  val localKey = key.getCut(30)?.part?.data ?: throw CryptoException("Tried to encrypt keychain key with a null key", 2)
  val encryptedKey = AESCTR(argon2_key, nonce, 32).update(localKey)

  return encryptedKey(version, nonce, encryptedKey)
}

private fun encryptedKey(version: Int, nonce: ByteArray, encryptedKey: ByteArray) =
  EncryptedKeychainKey.builder()
    .setVersion(version)
    .setNonce(Base64.encodeToString(nonce, Base64.NO_WRAP))
    .setValue(Base64.encodeToString(encryptedKey, Base64.NO_WRAP))
    .build()
