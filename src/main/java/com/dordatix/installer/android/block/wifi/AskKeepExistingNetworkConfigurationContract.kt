package com.dordatix.installer.android.block.wifi

import com.dordatix.installer.base.ui.BlockView

/**
 * [AskKeepExistingNetworkConfigurationContract] view contract of the question whether a device
 * keeps the network configuration it already has
 */
interface AskKeepExistingNetworkConfigurationContract {
    /**
     * What the view reports to the block.
     */
    interface Interactor {
        /**
         * Back on the question.
         */
        fun onContinue()

        /**
         * The user's answer: true keeps the existing configuration.
         */
        fun setKeepExisting(keepExisting: Boolean)
    }

    interface View : BlockView {
        fun setInteractor(interactor: Interactor)

        /**
         * Shows the name of the network the device is configured for.
         */
        fun showNetworkName(name: String)
    }
}
