package com.dordatix.installer.analytic

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.installer.data.InstallerInfo

/**
 * The code goes into the bundle under "code", not into Event; it is given to the constructor or
 * set later through [code]. Optional fields are read only when send() runs, and null ones are
 * left out.
 */
class NetatlyticsBuilder(name: String) {
    private val event = Event(name,  1 )
    @JvmField var code: Int? = null
    @JvmField var installerInfo: InstallerInfo? = null
    @JvmField var hardwareVersion: Int? = null
    @JvmField var firmwareVersion: Long? = null
    // Netcom link of the connect steps.
    @JvmField var linkId: Long? = null
    @JvmField var channel: Int? = null
    // Acknowledgement value of a device response (DHCP start, Wi-Fi join).
    @JvmField var ack: Int? = null
    // Value of a scan response.
    @JvmField var comment: Int? = null
    @JvmField var timestamp: Long? = null
    @JvmField var durationMs: Int? = null
    // Free values the workflow leaves for analytics (SharedParameters.analyticsLongValue and
    // analyticsIntegerValue).
    @JvmField var longValue: Long? = null
    @JvmField var integerValue: Int? = null

    constructor(name: String, code: Int) : this(name) {
        this.code = code
    }

    fun send() {
        code?.let { event.bundle.putInt("code", it) }

        installerInfo?.let {
            event.addParameter("module_type", it.moduleType)
            event.addParameter("install_type", it.installType.analyticsName)
        }

        hardwareVersion?.let {
            event.bundle.putInt("hardware_version", it)
        }

        firmwareVersion?.let {
            // toInt() keeps only the low 32 bits of the Long.
            event.bundle.putInt("firmware_version", it.toInt())
        }

        linkId?.let { event.bundle.putLong("link_id", it) }
        channel?.let { event.bundle.putInt("channel", it) }
        ack?.let { event.bundle.putInt("ack", it) }
        comment?.let { event.bundle.putInt("comment", it) }
        timestamp?.let { event.bundle.putLong("timestamp", it) }
        durationMs?.let { event.bundle.putInt("duration_ms", it) }
        longValue?.let { event.bundle.putLong("long_value", it) }
        integerValue?.let { event.bundle.putInt("integer_value", it) }

        Netatlytics.track(event)
    }
}
