package com.dordatix.keystore

import android.content.Context
import android.util.Base64
import com.dordatix.framing.Frames
import com.dordatix.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds keys in memory by UUID and persists them as one Base64 file encrypted with the seed and
 * the passphrase; configuration work runs as actions on the queue.
 */
class KeyStoreManager internal constructor
    (private val context: Context,
     private val queue: KeyStoreQueue,
     private val fileHelper: FileHelper,
     private val keysGenerator: KeysGenerator,
     private val preferencesPersistor: SharedPreferencesValuePersistor,
     private val keychainConfigurer: KeychainConfigurer,
     @JvmField val keychainManager: KeychainManager) {

    interface StatusListener {
        fun onStatusChanged()
    }

    interface KeysUpdateListener {
        fun onKeysUpdated()
    }

    interface ActionListener {
        fun onSuccess()
        fun onError(error: Error)
    }

    /**
     * Listeners for KeyStoreManager status update.
     */
    val statusListeners = HashSet<StatusListener>()

    /**
     * Listeners for keys list update.
     */
    val keysUpdateListeners = HashSet<KeysUpdateListener>()

    /**
     * Map of keys by UUID.
     */
    @JvmField val keys: ConcurrentHashMap<UUID, Key> = ConcurrentHashMap()

    /**
     * Key for encryption at rest, that will encrypt the keystore data.
     */
    @JvmField var passphrase: ByteArray? = null

    /**
     * Indicates that the master key has its encryption flag set.
     */
    @JvmField var sharingEnabled = false

    /**
     * Indicates that a keychain key is present.
     */
    @JvmField var keychainConfigured = false

    /**
     * Version of keystore format currently stored in Keystore.
     */
    @JvmField var storedVersion = 0

    /**
     * Sharing mode: 1 when a keystore version is stored (keys are then returned in cleartext
     * by [findKeys]), 3 otherwise.
     */
    @JvmField var sharingMode = 3

    /**
     * The cipher key must be always the same to generate the same encrypted output,
     * we then store the KEK in the SharedPreferences.
     */
    private var seed: ByteArray?

    init {
        // Order matters: parsing in loadKeys needs the seed, and loadOrCreateSeed may wipe the
        // file when no seed exists; status is then derived from the loaded master key.
        seed = loadOrCreateSeed()
        loadKeys()
        refreshStatus()
    }

    /**
     * This method will clear the Keystore file, any keys stored in app memory and the passphrase
     * used to encrypt the file.
     *
     * @return true or false depending on result
     */
    fun clearStorage(): Boolean {
        //Clearing local filesystem cache.
        val file = fileHelper.file
        // A missing file counts as cleared; if deletion fails, memory and passphrase are kept and
        // false is returned.
        if (file.exists() && !file.delete()) {
            Logger.error("Failed to clear storage.")
            return false
        }

        //Clearing RAM cache.
        keys.clear()
        passphrase = null
        return true
    }

    fun enqueueKeystoreConfiguration(configuration: KeyStoreConfigurer,
                                     keystorePassword: ByteArray,
                                     ecsServer: String,
                                     listener: ActionListener) {
        val action = ConfigureAction(this,
                configuration,
                keysGenerator,
                keystorePassword,
                ecsServer)
        action.listener = listener
        queue.add(action)
    }

    fun enqueueKeychainConfiguration(deviceId: String,
                                     userId: String,
                                     listener: ActionListener) {
        val action = ConfigureKeychainAction(this, keychainConfigurer, deviceId, userId)
        action.listener = listener
        queue.add(action)
    }

    fun enqueueSigningConfiguration(configuration: SigningConfigurer,
                                    listener: ActionListener) {
        // When the master key already holds both signing cuts, the listener succeeds at once and
        // nothing is queued.
        val signingKey = signingKey
        if (signingKey != null) {
            listener.onSuccess()
        } else {
            // No signing keys : generate keys
            val action = ConfigureSigningAction(this, keysGenerator, configuration)
            action.listener = listener
            queue.add(action)
        }
    }

    //****************************************************************************************
    //************************************* Persistence **************************************
    //****************************************************************************************
    /**
     * Loads all keys from the Keystore file, and updates the state accordingly. Will replace any
     * values stored in memory by those in the file.
     */
    private fun loadKeys() {
        val rawValue = fileHelper.readValue()
        // Memory is emptied before parsing, so a parse or decode failure leaves no keys rather
        // than stale ones.
        keys.clear()
        if (rawValue != null) {
            val data = Base64.decode(rawValue, Base64.NO_WRAP)
            if (data != null) {
                val frames = Frames.parse(context, data, seed, passphrase)
                if (frames == null) {
                    Logger.error("Couldn't parse stored data.")
                } else {
                    frames.frames.forEach {
                        val aKey = Key(it)
                        keys[aKey.uuid] = aKey
                    }
                }
                // Runs after every successful decode, even when parsing failed, and always
                // notifies keysUpdateListeners.
                migrateSharedKeys()
            } else {
                Logger.error("Couldn't decode storage.")
            }
        }
    }

    companion object {
    /**
     * Use the provided pattern to filter out keys. A key matches when it has the pattern's type
     * and, for every cut pattern, a cut of that type whose data equals one of the pattern's
     * chunks (any data is accepted when the cut pattern has no chunks). Master keys are never
     * returned.
     *
     * @param pattern      the search pattern.
     * @param keysToFilter the key list to filter.
     * @param ensureCleartext If key material should be returned in cleartext.
     * @return the keys that matched the pattern supplied.
     */
    fun filterKeys(pattern: KeyPattern, ensureCleartext: Boolean, keysToFilter: Collection<Key>): List<Key> {
        val foundKeys = ArrayList<Key>()
        val type = pattern.type
        // Type 3 is the master key, which is never returned.
        if (type == 3) return foundKeys
        val cutPatterns: List<CutPattern> = ArrayList(pattern.patterns)

        for (key in keysToFilter) {
            if (key.frame.type != type) {
                continue
            }
            // An empty cut pattern list matches on key type alone.
            if (cutPatterns.isNotEmpty()) {
                var matches = true
                for (part in cutPatterns) {
                    val cut = key.getCut(part.type)
                    val chunks = part.chunks

                    if (cut == null) {
                        matches = false
                        break
                    }
                    // The cut must exist, but with null chunks any data matches.
                    if (chunks == null) {
                        continue
                    }
                    val value = cut.part.data

                    // we need a matching chunk for this CutPattern
                    if (!chunks.any { Arrays.equals(it, value) }) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    continue
                }
            }

            // Caller request cleartext?
            var returnKey = key
            // A copy is built only when some cut is encrypted, so the stored key is never altered;
            // otherwise the stored instance itself is returned.
            if (ensureCleartext && key.cuts.values.any { it.part.isEncrypted }) {
                returnKey = key.toBuilder().build()
                for (cut in returnKey.cuts.values) {
                    if (cut.part.isEncrypted) {
                        returnKey.cuts[cut.part.type] = Cut(cut.part.toCiphered())
                    }
                }
                // Transfer current edits and removed types.
                returnKey.edits.putAll(key.edits)
                returnKey.removedTypes.addAll(key.removedTypes)
            }
            foundKeys.add(returnKey)
        }
        return foundKeys
    }
    }

    /**
     * Use the supplied pattern to list all matching keys, from the local keystore and from the
     * keychain. Caller are responsible for updating the Keystore if they need to.
     *
     * @param pattern the search pattern.
     * @return the matching keys, local keys flagged 43 and keychain keys flagged 42.
     */
    fun findKeys(pattern: KeyPattern): ArrayList<Key> {
        // Cleartext is requested only when sharingMode is 1.
        val validKeys = ArrayList(filterKeys(pattern, sharingMode == 1, keys.values))
        for (key in validKeys) {
            // When no copy was made, this flag is set on the stored Key instance too;
            // migrateSharedKeys relies on 43 to tell local keys from keychain ones.
            key.flags = 43
        }
        val validKeychainKeys = keychainManager.findKeys(pattern)
        for (key in validKeychainKeys) {
            key.flags = 42
        }
        validKeys.addAll(validKeychainKeys)
        return validKeys
    }

    /**
     * Find the master key from the local Key list or create a new one
     */
    val masterKey: Key
        get() = keys.values.find { it.frame.type == 3 } ?: Key.create(3)

    /**
     * Find the keychain key from the local Key list.
     *
     * @return the keychain key, or null if it isn't present.
     */
    val keychainKey: Key?
        get() {
            // Type 2 with a cut 30 of any data; local matches come before keychain matches in the
            // list.
            val pattern = KeyPattern(2)
            pattern.addPattern(CutPattern(30))
            val keychains = findKeys(pattern)
            return when {
                keychains.isNotEmpty() -> {
                    if (keychains.size > 1) {
                        Logger.error("More than one key stored in KeyStoreManager: " + keychains.size)
                    }
                    keychains[0]
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Find the siging key from the local keystore manager
     */
    val signingKey: Key?
        get() {
            val masterKey = masterKey
            // Both cuts 34 and 36 must be present on the master key.
            val signingFrame = masterKey.getCut(36)
            val logTypeFrame = masterKey.getCut(34)

            // If one of the two siging keys is null we return null even if the other is not
            if (signingFrame == null || logTypeFrame == null) {
                return null
            }

            // A fresh type 3 key carrying only the two signing cuts; the master key is not
            // changed.
            val signingKey = Key.create(3) // key with only siging frames
            signingKey.replaceCut(signingFrame)
            signingKey.replaceCut(logTypeFrame)
            return signingKey
        }

    /**
     * The signing key, read by the keychain update task once signing is configured.
     */
    fun getKey(): Key? = signingKey

    //Update key status
    fun refreshStatus() {
        val masterKey = masterKey
        val encryptFrame = masterKey.getCut(16)
        val keystoreVersion = masterKey.getCut(18)
        val keychainKey = keychainKey

        val hasKeychainKey = keychainKey != null
        val version = keystoreVersion?.part?.data
        // Big-endian int from the first four bytes, e.g. 00 00 00 02 gives 2; a missing cut gives
        // 0. Fewer than four bytes makes ByteBuffer throw.
        val vws = if (keystoreVersion != null && version != null) ByteBuffer.wrap(version).int else 0
        storedVersion = vws
        val hasEncryptFrame = encryptFrame?.part?.data
        // Only the first byte counts; any nonzero value means the encryption flag is set.
        val encFrameValue = if (encryptFrame != null && hasEncryptFrame != null) ByteBuffer.wrap(hasEncryptFrame).get() else 0
        val hasEncryptionFrame = encFrameValue != 0.toByte()
        // updateState still forces 3 when the encryption flag is not set.
        val mode = if (vws == 0) 3 else 1
        updateState(passphrase, hasEncryptionFrame, hasKeychainKey, mode)
    }

    internal fun migrateSharedKeys() {
        val migrationManager = SharedKeyMigrationManager(keychainManager, this)
        val p = KeyPattern(2)
        // Matches cut 38 holding the int 1 as four big-endian bytes, 00 00 00 01.
        p.addPattern(CutPattern(38, ByteBuffer.allocate(4).putInt(1).array()))
        // Keychain results (flag 42) are excluded; only locally stored keys are moved.
        val localSharedKeys = findKeys(p).filterTo(ArrayList()) {
            it.flags == 43
        }

        if (localSharedKeys.isNotEmpty()) {
            Logger.info("Migrating ${localSharedKeys.size} into Keychain")
            val listener = SharedKeyMigrationManager.MigrateSharedKeysListener(localSharedKeys, migrationManager)
            // On success the listener removes each migrated key from local storage and saves; on
            // error they stay and the next load retries.
            migrationManager.keychainManager.addKeys(localSharedKeys, listener)
        }
        for (listener in keysUpdateListeners) {
            listener.onKeysUpdated()
        }
    }

    /**
     * Saves a key builder to the Keystore, or removes the key if it has no cuts left.
     */
    fun storeKey(builder: Key.Builder) {
        val key = builder.build()
        // A key with no current cuts is deleted rather than stored; the file is rewritten either
        // way.
        if (key.getCuts().isEmpty()) keys.remove(key.uuid) else keys[key.uuid] = key
        saveKeys()
    }

    fun enqueueUpdate(key: Key, listener: ActionListener?) {
        val action = UpdateAction(this, key)
        action.listener = listener
        queue.add(action)
    }

    /**
     * Updates current keystore status
     */
    fun updateState(passphrase: ByteArray?,
                            hasEncryptFrame: Boolean,
                            hasKeychainKey: Boolean,
                            sharingMode: Int) {
        Logger.debug("Update KeyStoreManager status : $sharingMode")
        // Without the encryption flag, mode is always 3 whatever was passed.
        val sharingMode1 = if (!hasEncryptFrame) 3 else sharingMode

        val sharingChanged = sharingEnabled != hasEncryptFrame
        val keychainChanged = keychainConfigured != hasKeychainKey
        val modeChanged = this.sharingMode != sharingMode1

        sharingEnabled = hasEncryptFrame
        keychainConfigured = hasKeychainKey
        this.sharingMode = sharingMode1

        // Arrays.equals treats two nulls as equal; a different passphrase reloads the file,
        // replacing all keys in memory.
        if (!Arrays.equals(this.passphrase, passphrase)) {
            this.passphrase = passphrase
            loadKeys()
        }

        // Read after any reload so it reflects the keys just loaded.
        val keychainKey = keychainKey
        if (hasKeychainKey && keychainKey != null) {
            keychainManager.setKeychainKey(keychainKey)
            keychainManager.updateKeychain { Logger.info("Successfully updated ECS public keychain.") }
        } else if (hasKeychainKey) Logger.error("Keychain is configured but keychain key is not present in keystore")

        // Listeners fire only when mode, sharing or keychain state changed; a passphrase change
        // alone does not notify.
        if (modeChanged || sharingChanged || keychainChanged) {
            statusListeners.forEach {
                it.onStatusChanged()
            }
        }
    }

    //****************************************************************************************
    //********************************** Internal functions **********************************
    //****************************************************************************************
    fun reset() {
        // Pending actions are dropped first so none run against the wiped storage.
        queue.clear()

        // If the file cannot be deleted, preferences, keychain and seed are left untouched.
        if (clearStorage()) {
            //Clearing the key sharing popup state
            val keysharingSharedPreferences = context.getSharedPreferences("keysharing_helper", Context.MODE_PRIVATE)
            keysharingSharedPreferences.edit().remove("keysharing_popup_skipped").apply()

            keychainManager.clear()

            if (!preferencesPersistor.preferences.edit().remove("ks_key_0").commit()) {
                Logger.error("Failed to clear seed.")
            }
            // A new seed is created since the previous one was removed above.
            seed = loadOrCreateSeed()
            refreshStatus()
        }
    }

    /**
     * The cipher key must be always the same to generate the same encrypted output,
     * we then store the KEK in the SharedPreferences.
     */
    private fun loadOrCreateSeed(): ByteArray? {
        val preferences = preferencesPersistor.preferences
        val encodedSeed = preferences.getString("ks_key_0", null)
        var seed = if (encodedSeed != null) Base64.decode(encodedSeed, Base64.NO_WRAP) else null
        // Without a seed the stored file cannot be decrypted, so it is cleared and a new 16-byte
        // seed is made from a random UUID.
        if (null == seed) {
            if (fileHelper.readValue() != null) {
                Logger.error("No seed. Clearing storage.")
            }
            clearStorage()
            val uuid = UUID.randomUUID()
            seed = UUIDUtils.toBytes(uuid)
            // If saving fails, null is returned and this session runs with no seed.
            if (!preferences.edit().putString("ks_key_0", Base64.encodeToString(seed, Base64.NO_WRAP)).commit()) {
                Logger.error("Failed to save seed.")
                return null
            }
        }
        return seed
    }

    //****************************************************************************************
    //**************************************** Utils *****************************************
    //****************************************************************************************
    /**
     * Saves all keys to the keystore file.
     */
    fun saveKeys() {
        // All keys in memory are written as a single Frames blob, replacing the whole file.
        val frames = Frames(keys.values.map {
            it.frame
        }.toTypedArray())
        val bytes = frames.serialize(context, seed, passphrase)
        val serialized = Base64.encodeToString(bytes, Base64.NO_WRAP)
        saveToFile(fileHelper.file, serialized)
    }

    private fun saveToFile(file: File, obj: Any) {
        try {
            // IOException is only logged; callers are not told the save failed.
            ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(obj) }
        } catch (e: IOException) {
            Logger.exception(e)
        }
    }

}
