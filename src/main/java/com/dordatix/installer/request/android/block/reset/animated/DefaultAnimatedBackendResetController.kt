/*
 * Maps the reset and install-status view callbacks onto the animated controller. Each callback
 * only calls showStep with the INSTALL_STEP constant of its matching block.
 */
package com.dordatix.installer.request.android.block.reset.animated

import com.dordatix.installer.android.block.pelberio.animation.DefaultAnimatedPelbeRioController
import com.dordatix.installer.request.android.block.reset.DeviceBackendReset
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract
import com.dordatix.installer.request.android.block.reset.GetInstallStatus
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract

/**
 * Default animated controller for the backend reset and install status blocks.
 */
internal class DefaultAnimatedBackendResetController :
    DefaultAnimatedPelbeRioController(),
    GetInstallStatusContract.View,
    DeviceBackendResetContract.View {
    override fun showReset() = showStep(DeviceBackendReset.INSTALL_STEP)

    /**
     * showLoading belongs to the install-status contract, so it shows the GetInstallStatus step
     * and not the reset step.
     */
    override fun showLoading() = showStep(GetInstallStatus.INSTALL_STEP)
}
