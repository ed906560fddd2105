package com.dordatix.installer.android.block.wifi

import com.dordatix.installer.base.ui.BlockView

/**
 * [AskValidWifiContract] view contract of the check of the phone's current Wi-Fi before a WAC
 * configuration
 */
interface AskValidWifiContract {
    /**
     * What the block gives its view; the view's buttons reach the block through it.
     */
    interface Listener

    interface View : BlockView {
        fun setListener(listener: Listener)

        /**
         * The phone is on a network the accessory can join; [ssid] is its name.
         */
        fun showValidWifi(ssid: String)

        /**
         * The phone is on no Wi-Fi network, or Wi-Fi is off.
         */
        fun showNoValidWifi()

        /**
         * The phone's network uses a security the accessory does not support.
         */
        fun showUnsupportedSecurity(ssid: String)
    }
}
