/*
 * Turns a Keychain into an EncryptedKeychain and back: each key's cuts become a JSON object
 * mapping the cut type to Base64 data, and that JSON text is sealed with ChaCha20-Poly1305 under
 * cut 30 of a separate key, with a fresh 12-byte nonce. Types in excludedTypes are left out on
 * write, and decrypting adds a Cut(38, 1) to every key.
 */
package com.dordatix.basekeystore.keychain

import android.util.Base64
import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.crypto.AeadChacha20Poly1305
import com.dordatix.keystore.Cut
import com.dordatix.keystore.Key
import java.security.SecureRandom
import org.json.JSONArray
import org.json.JSONObject

// Cut types that are not written into the encrypted keychain
val excludedTypes = listOf(38, 0)

/**
 * Fails with code 1 when cut 30 has no data and code 3 when decryption or authentication fails; a
 * missing version becomes 0.
 */
@Throws(CryptoException::class)
fun decryptKeychain(encryptedKeychain: EncryptedKeychain, key: Key): Keychain {
    // Cut 30 carries the key the keychain is encrypted with
    val keychainKey = key.getCut(30)?.part?.data ?: throw CryptoException("Tried to decrypt keychain with a null key", 1)
    val cipherText = Base64.decode(encryptedKeychain.value, Base64.NO_WRAP)
    val iv = Base64.decode(encryptedKeychain.nonce, Base64.NO_WRAP)
    val clearText = AeadChacha20Poly1305.decrypt(cipherText, keychainKey, iv, null) ?: throw CryptoException("Could not decrypt keychain", 3)
    val jsonObject = JSONObject(String(clearText))
    val keysJson = jsonObject.getJSONArray("keys")
    val keys = java.util.ArrayList<Key>()
    for (i in 0 until keysJson.length()) {
        val key = Key.create(2)
        val keyObject = keysJson.getJSONObject(i)
        val keyObjectKeys = keyObject.keys()
        while (keyObjectKeys.hasNext()) {
            val typeString = keyObjectKeys.next()
            // Names must be decimal cut types; any other name makes toInt throw
            // NumberFormatException rather than CryptoException.
            val type = typeString.toInt()
            val value = keyObject.getString(typeString)
            key.replaceCut(Cut(type, false, Base64.decode(value, Base64.NO_WRAP)))
        }
        key.replaceCut(Cut(38, 1))
        keys.add(key)
    }
    return Keychain(encryptedKeychain.version ?: 0, keys)
}

@Throws(CryptoException::class)
fun encryptKeychain(keychain: Keychain, key: Key): EncryptedKeychain {
    val jsonObject = JSONObject()
    val jsonKeysArray = JSONArray()
    for (key in keychain.keys) {
        val jsonKeyObject = JSONObject()
        for (cut in key.getCuts()) {
            val framePart = cut.part
            if (!excludedTypes.contains(framePart.type)) {
                // A cut with null data puts null, which org.json treats as removing the name, so
                // the key is stored without that type.
                jsonKeyObject.put("${framePart.type}", framePart.data?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
            }
        }
        jsonKeysArray.put(jsonKeyObject)
    }
    jsonObject.put("keys", jsonKeysArray)
    val clearText = jsonObject.toString().toByteArray()

    val nonce = SecureRandom().generateSeed(12)
    val keychainKey = key.getCut(30)?.part?.data ?: throw CryptoException("Tried to encrypt keychain with a null key", 1)
    val cipherText = AeadChacha20Poly1305.encrypt(clearText, keychainKey, nonce, null) ?: throw CryptoException("Could not encrypt keychain", 2)

    return EncryptedKeychain.builder()
        .setVersion(keychain.version)
        .setNonce(Base64.encodeToString(nonce, Base64.NO_WRAP))
        .setValue(Base64.encodeToString(cipherText, Base64.NO_WRAP))
        .build()
}
