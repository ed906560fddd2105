/*
 * Handles clicks on the buttons of a DefaultAskValidWifiView, and the action fixed at construction
 * decides what a click does. Each branch reaches the AskValidWifi block through a chain of casts:
 * the view's listener to DefaultAskValidWifiControllerListener, then its controller's listener to
 * AskValidWifiListener. If the view has no listener, the click does nothing. Action 0 opens the
 * Wi-Fi settings. Action 1 either stores the current valid Wi-Fi as the selected network and
 * finishes the block, or runs the no-Wi-Fi action. Any other value refreshes the Wi-Fi state and
 * shows the connect button loading until a delayed reset.
 */
package com.dordatix.installer.android.block.wifi

import android.net.wifi.WifiInfo
import android.view.View
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.android.wifi.WifiManagerCompat
import com.dordatix.android.wifi.WifiUtils
import com.dordatix.installer.data.Wifi
import com.dordatix.installer.data.WifiSecurity
import com.dordatix.installer.parameters.SharedParameters

/**
 * Click listener for the buttons of [DefaultAskValidWifiView], the action tells which button was clicked.
 */
class AskValidWifiClickListener(
    private val view: DefaultAskValidWifiView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        when (action) {
            // Opens the phone's Wi-Fi settings and registers the informer listener, so the block reacts
            // to the next connection change.
            ACTION_SET_WIFI -> {
                val listener = view.listener
                if (listener != null) {
                    // Both casts throw ClassCastException if the view or controller carries a
                    // listener of another type.
                    val askValidWifi = ((listener as DefaultAskValidWifiControllerListener).controller.listener as AskValidWifiListener).askValidWifi
                    WifiManagerCompat.openWifiSettings(askValidWifi.wifiHelper.manager.context)
                    askValidWifi.wifiHelper.register(askValidWifi.wifiInformerListener)
                }
            }
            ACTION_ASK_CORRECT_SSID -> {
                val listener = view.listener
                if (listener != null) {
                    val askValidWifi = ((listener as DefaultAskValidWifiControllerListener).controller.listener as AskValidWifiListener).askValidWifi
                    val wifiInfo: WifiInfo? = askValidWifi.validWifi
                    // validWifi is null when the block has no acceptable connection, so the
                    // block's noWifiAction runs instead of picking a network.
                    if (wifiInfo == null) {
                        askValidWifi.noWifiAction.run()
                    } else {
                        // The security is always recorded as WPA2, whatever the connected network
                        // uses, and the SSID goes through WifiUtils.cleanSsid before it is stored.
                        val wifi = Wifi(
                            WifiUtils.cleanSsid(wifiInfo.ssid),
                            wifiInfo.frequency,
                            WifiSecurity.Security.WPA2,
                        )
                        // The selected Wi-Fi parameter is set before done(), so it is already in
                        // place when the block finishes.
                        askValidWifi.setParameter(SharedParameters.selectedWifi, wifi)
                        askValidWifi.done()
                    }
                }
            }
            else -> { // connect button
                val listener = view.listener
                if (listener != null) {
                    ((listener as DefaultAskValidWifiControllerListener).controller.listener as AskValidWifiListener).askValidWifi.refreshWifiState()

                    view.connectButton.setState(LoadingButton.State.LOADING)
                    // The button stays in LOADING until the posted reset runs, ONE_SECOND_MILLIS
                    // later on the view's main handler.
                    view.mainHandler.postDelayed({ view.resetConnectButton() }, DefaultAskValidWifiView.ONE_SECOND_MILLIS.toLong())
                }
            }
        }
    }

    companion object {
        /**
         * Any action value other than these two falls through to the connect-button branch.
         */
        private const val ACTION_SET_WIFI = 0
        private const val ACTION_ASK_CORRECT_SSID = 1
    }
}
