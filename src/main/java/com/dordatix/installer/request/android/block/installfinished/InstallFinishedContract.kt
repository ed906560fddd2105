package com.dordatix.installer.request.android.block.installfinished

import com.dordatix.installer.base.ui.BlockView

/**
 * [InstallFinishedContract] view contract of the end of a software install
 */
interface InstallFinishedContract {
    interface View : BlockView {
        /**
         * Shows that the product is installed and configured.
         */
        fun showFinished()
    }
}
