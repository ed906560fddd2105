/*
 * Records and reads whether this device is trusted for a user. The user id and an optional
 * untrusted date are stored as cuts on the one key that TrustedDeviceKeystoreStorageImpl provides.
 * setTrusted and backupStatus edit that key in memory and then enqueue an update, whose outcome is
 * only logged. getStatus reads the cuts back, and isTrusted turns the status into a yes or no,
 * keeping a grace period after the untrusted date.
 */
package com.dordatix.basekeystore.trusteddevice

import com.dordatix.base.peltavan.notifier.UserNotifier
import com.dordatix.keystore.Cut
import com.dordatix.keystore.KeyStoreManager
import com.dordatix.logger.Logger

import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Date

import kotlin.text.Charsets

class TrustedDeviceManagerImpl(
    private val userNotifier: UserNotifier,
    private val keystoreStorage: TrustedDeviceKeystoreStorageImpl
) : TrustedDeviceManager {

    companion object {
        /**
         * Number of days an untrusted device still counts as trusted after its untrusted date.
         */
        private const val GRACE_PERIOD = 21
        private const val DATE_KEY = 58
        private const val USER_KEY = 56
        private const val KEY_CHAIN_KEY = 54
    }

    override fun getStatus(): TrustedDeviceStatus {
        val cutUser = keystoreStorage.getCut(USER_KEY)
        // Null only when no user cut exists; a user cut without data gives an empty id instead.
        val userId = cutUser?.let { it.part.data?.toString(Charsets.UTF_8) ?: "" }

        val cutDate = keystoreStorage.getCut(DATE_KEY)
        // Read as an 8-byte big-endian long of epoch milliseconds. A date cut with no data gives
        // 0, so the status becomes Untrusted dated at the epoch, and isTrusted then returns false.
        val time = cutDate?.let { it.part.data?.let { ByteBuffer.wrap(it).long } ?: 0L }

        // Example: a user cut and no date cut gives Trusted(userId); both cuts give Untrusted with
        // that date; no user cut gives Unknown even when a date is stored.
        val status = when {
            userId == null -> TrustedDeviceStatus.Unknown
            time == null -> TrustedDeviceStatus.Trusted(userId = userId)
            else -> TrustedDeviceStatus.Untrusted(userId = userId, date = Date(time))
        }
        Logger.debug("Get trusted device status: $status")
        return status
    }

    override fun setTrusted(tag: Boolean) {
        // With no logged-in user nothing is written, so whatever status is stored stays as it was.
        val userId = userNotifier.model?.id ?: run {
            Logger.info("UserId is null do not save TrustedDevice status")
            return
        }

        with(keystoreStorage) {
            val keyStoreManager = this.keyStoreManager

            if (tag) {
                getOrCreateKey().also { key ->
                    // A trusted device keeps no untrusted date
                    key.replaceCut(Cut(userId))
                    // The date is removed from the pending edits and the current cuts, and its
                    // type is listed as removed. After the update, getStatus then finds no date
                    // cut and returns Trusted.
                    key.edits.remove(DATE_KEY)
                    key.removedTypes.add(DATE_KEY)
                    key.cuts.remove(DATE_KEY)

                    // Success or failure comes back only through this listener and is only logged;
                    // setTrusted gives its caller no result.
                    keyStoreManager.enqueueUpdate(key, object : KeyStoreManager.ActionListener {
                        override fun onSuccess() {
                            Logger.info("DeviceStatus is now trusted")
                        }

                        override fun onError(error: Error) {
                            Logger.error(error, "Failed to set DeviceStatus as trusted")
                        }
                    })

                    Logger.info("Register Trusted device, remove Untrusted date if exist")
                    Logger.debug("Register Trusted device for userId=[$userId]," +
                            " remove Untrusted date if exist")
                }
            } else {
                // The current time becomes the untrusted date, and the grace period in isTrusted
                // is counted from it.
                val untrustedDate = Date()
                getOrCreateKey().also {
                    // Saving time as not trusted
                    it.replaceCut(Cut(userId))
                    it.replaceCut(Cut(DATE_KEY, untrustedDate.time))
                    keyStoreManager.enqueueUpdate(it, object : KeyStoreManager.ActionListener {
                        override fun onSuccess() {
                            Logger.info("DeviceStatus is now untrusted")
                        }

                        override fun onError(error: Error) {
                            Logger.error(error, "Failed to set DeviceStatus as untrusted")
                        }
                    })
                    Logger.debug("Register Untrusted device for userId=[$userId]" +
                            " and date=[$untrustedDate]")
                }
            }
        }
    }

    override fun backupStatus(backupTrustedDeviceStatus: BackupTrustedDeviceStatus.Data) {
        keystoreStorage.run {
            val userId = backupTrustedDeviceStatus.userId
            val keychainKey = backupTrustedDeviceStatus.keychainKey

            val key = getOrCreateKey()
            // Only the keychain and user cuts are written. Any stored untrusted date stays,
            // because this path never touches DATE_KEY.
            key.replaceCut(Cut(KEY_CHAIN_KEY, false, keychainKey))
            key.replaceCut(Cut(userId))

            keyStoreManager.enqueueUpdate(key, object : KeyStoreManager.ActionListener {
                override fun onSuccess() {
                    Logger.info("TrustedDevice's status correctly backup")
                }

                override fun onError(error: Error) {
                    Logger.error(error, "Failed to backup TrustedDevice's status")
                }
            })
        }
    }

    override val isTrusted: Boolean
        get() =
            with(getStatus()) {
                when (this) {
                    is TrustedDeviceStatus.Trusted -> true
                    // When no user is stored, the device is not trusted.
                    TrustedDeviceStatus.Unknown -> false
                    is TrustedDeviceStatus.Untrusted -> {
                        // Example: a device marked untrusted on the 1st gets 21 days added, giving
                        // the 22nd. It reads as trusted until that moment and as untrusted
                        // afterwards.
                        Calendar.getInstance().apply {
                            time = date
                            add(Calendar.DATE, GRACE_PERIOD)
                        }.let {
                            Date().before(it.time)
                        }
                    }
                }
            }
}
