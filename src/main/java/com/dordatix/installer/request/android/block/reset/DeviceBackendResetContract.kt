package com.dordatix.installer.request.android.block.reset

import com.dordatix.installer.base.ui.BlockView

/**
 * [DeviceBackendResetContract] view contract of the backend reset of a device
 */
interface DeviceBackendResetContract {
    interface View : BlockView {
        /**
         * Shows that the device is being reset on the backend.
         */
        fun showReset()
    }
}
