package com.dordatix.installer.netcom.android.block.reset

import com.dordatix.installer.base.ui.BlockView

/**
 * [DeviceEmbeddedResetDurationContract] view contract of the wait for the device's embedded reset
 */
interface DeviceEmbeddedResetDurationContract {
    /**
     * Declares no members of its own: the reset wait is shown through the install progress view
     * (PelbeRioBlockView.setCount) of the controller that backs it.
     */
    interface View : BlockView
}
