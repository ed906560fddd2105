/*
 * A Wi-Fi network value whose identity is its ssid alone. equals and hashCode ignore channel,
 * security and key type, so two instances with one ssid but different security are equal.
 */
package com.dordatix.installer.data

import com.dordatix.installer.data.WifiSecurity.Security
import com.dordatix.logger.Logger
import java.io.Serializable

/**
 * A Wi-Fi network: its ssid, channel (or signal level), security and the key type the device
 * reports for it.
 */
class Wifi(
        val ssid: String,
        val channel: Int,
        val security: WifiSecurity.Security,
        val keyType: Int = 0) : Serializable {

    companion object {
        @JvmStatic
        fun securityFromCode(value: Int): WifiSecurity.Security {
            // Codes 0 to 3 map to OPEN, WEP, WPA and WPA2. Any other code is logged and treated as
            // WPA2, so 7 gives WPA2.
            return when (value) {
                0 -> Security.OPEN
                1 -> Security.WEP
                2 -> Security.WPA
                3 -> Security.WPA2
                else -> {
                    Logger.l("error, value is not available")
                    Security.WPA2
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so an instance of a subclass never equals a plain Wifi.
        if (other == null || javaClass != other.javaClass) return false
        val wifi = other as Wifi?
        return ssid == wifi!!.ssid
    }

    override fun hashCode(): Int {
        return ssid.hashCode()
    }
}
