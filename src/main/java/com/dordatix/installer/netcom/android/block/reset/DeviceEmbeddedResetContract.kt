package com.dordatix.installer.netcom.android.block.reset

import com.dordatix.installer.base.ui.BlockView

/**
 * [DeviceEmbeddedResetContract] Netcom reset status view contract
 */
interface DeviceEmbeddedResetContract {
    /**
     * Declares no members of its own. It marks a BlockView as one that can back the embedded reset
     * block.
     */
    interface View : BlockView
}
