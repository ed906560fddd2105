package com.dordatix.installer.android.context

import com.dordatix.runtimeconfig.EnumConfigValue
import com.dordatix.runtimeconfig.RuntimeConfigContainer
import com.dordatix.runtimeconfig.RuntimeConfigEnum

class InstallerRuntimeConfigContainer : RuntimeConfigContainer() {

    enum class CanInstallOverBluetooth : RuntimeConfigEnum {
        TRUE,
        FALSE,
        AUTO
    }

    companion object {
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
