package com.dordatix.installer.workflows.api.wac.configuration

import com.dordatix.installer.wac.WirelessAccessoryUnconfigured
import com.dordatix.workflow.Block

/**
 * Describes one hardware model for the install: flags for the optional steps, the blocks to run,
 * the image of the reset screen and a timeout in seconds.
 */
abstract class WacHardwareInstallConfiguration {

    abstract fun isResetRequired(): Boolean

    abstract fun getModelName(): String

    abstract fun getResetBlock(): Block

    abstract fun isLocationRequired(): Boolean

    abstract fun isWriteSettingsRequired(): Boolean

    abstract fun isPermissionRequired(): Boolean

    abstract fun getInstallBlock(): Block

    abstract fun getTimeoutSeconds(): Int

    abstract fun getResetImage(): Int

    abstract fun getUnconfiguredAccessory(): WirelessAccessoryUnconfigured

    abstract fun getSuccessBlock(): Block
}
