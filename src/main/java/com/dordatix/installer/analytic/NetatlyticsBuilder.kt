package com.dordatix.installer.analytic

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.installer.data.InstallerInfo

/**
 * The code argument goes into the bundle under "code", not into Event. Optional fields are read
 * only when send() runs, and null ones are left out.
 */
class NetatlyticsBuilder(name: String, code: Int) {
    private val event = Event(name,  1 )
    var installerInfo: InstallerInfo? = null
    var hardwareVersion: Int? = null
    var firmwareVersion: Long? = null

    init {
        event.bundle.putInt("code", code)
    }

    internal fun send() {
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

        Netatlytics.track(event)
    }
}
