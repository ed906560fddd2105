package com.dordatix.installer.request.android.block.reset

import com.dordatix.installer.base.ui.BlockView

/**
 * [GetInstallStatusContract] view contract of the install status check
 */
interface GetInstallStatusContract {
    interface View : BlockView {
        /**
         * Shows that the install status is being requested.
         */
        fun showLoading()

        /**
         * Hides the error of an earlier request; the animated views show one step at a time, so
         * showing the loading step already replaces it.
         */
        fun hideError() {}
    }
}
