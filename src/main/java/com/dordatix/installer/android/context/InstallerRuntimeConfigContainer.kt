/*
 * Declares an installer runtime setting with three choices, each with a display description,
 * published as an EnumConfigValue under a namespaced key, the "Installer" group and AUTO as its
 * default.
 */
package com.dordatix.installer.android.context

import com.dordatix.runtimeconfig.EnumConfigValue
import com.dordatix.runtimeconfig.RuntimeConfigContainer
import com.dordatix.runtimeconfig.RuntimeConfigEnum

class InstallerRuntimeConfigContainer : RuntimeConfigContainer() {

    enum class CanInstallOverBluetooth(override val description: String) : RuntimeConfigEnum {
        TRUE("True"),
        FALSE("False"),
        AUTO("Auto")
    }

    companion object {
        /**
         * Exposes the value to Java callers as a plain static field rather than through a getter.
         */
        @JvmField
        val canInstallOverBluetooth = EnumConfigValue(
            "com.dordatix.installer.CAN_INSTALL_OVER_BLUETOOTH",
            "Installer",
            "Can install over Bluetooth",
            CanInstallOverBluetooth.values(),
            CanInstallOverBluetooth.AUTO
        )
    }
}
