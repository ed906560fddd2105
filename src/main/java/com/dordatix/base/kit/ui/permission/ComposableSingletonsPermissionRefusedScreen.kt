/*
 * Holds one composable lambda, kept in an object so it is built only once, that renders the
 * open-settings button label from a string resource.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dordatix.zallevex.R

object ComposableSingletonsPermissionRefusedScreenKt {
    // Content of the primary button opening the application settings.
    val openSettingsButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.KIT__HK_AUTHORIZATION_DENIED_OPEN_SETTINGS_BUTTON))
    }
}
