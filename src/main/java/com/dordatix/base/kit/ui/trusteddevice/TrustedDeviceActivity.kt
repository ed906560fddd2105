/*
 * Hosts the trusted-device prompt in a themed Compose tree, wiring the screen's back action to the
 * activity's back dispatcher.
 */
package com.dordatix.base.kit.ui.trusteddevice

import android.os.Bundle
import androidx.activity.compose.setContent
import com.dordatix.android.compose.theme.NuiThemeDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class TrustedDeviceActivity : Hilt_TrustedDeviceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NuiThemeDelegate.ThemeWithDefaults {
                // Both buttons and the toolbar arrow leave through this same back dispatch.
                TrustedDeviceScreen(onBackClick = onBackPressedDispatcher::onBackPressed)
            }
        }
    }
}
