/*
 * Sends a KEYCHAIN_ERROR analytics event for a failed keychain upload, carrying the action name, a
 * caller-supplied reason and the keychain version.
 */
package com.dordatix.basekeystore.keychain

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event

object KeychainAnalytics {

    fun logKeychainError(version: Int, reason: String) {

        val keychainErrorEvent = Event("KEYCHAIN_ERROR", 1)
        keychainErrorEvent.bundle.run {
            // The action name is fixed, so every event from here reports an upload.
            putString("action_name", "upload")
            putString("reason", reason)
            putInt("version", version)
        }

        Netatlytics.track(keychainErrorEvent)
    }

}
