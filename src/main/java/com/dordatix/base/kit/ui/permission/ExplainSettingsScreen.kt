package com.dordatix.base.kit.ui.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.dordatix.zallevex.R

/**
 * Explain settings screen.
 * This screen is intended to be use to explain permission settings and then go to settings page.
 *
 * @param illustration The painter to draw the illustration
 * @param title The explanation's title
 * @param explanationDescription The explanation's description
 * @param onRequestSettings Callback to notify the permission settings have to be requested.
 * @param linkText The link text data
 * @param onLinkClicked Callback to notify that the link is clicked.
 */
@Composable
fun ExplainSettingsScreen(illustration: Painter, title: String, explanationDescription: String, onRequestSettings: () -> Unit, linkText: String?, onLinkClicked: (() -> Unit)?) {
    // This uses the same layout as ExplainPermissionScreen with the open-settings label, the text
    // also used by the refused screen's button. If linkText is set but onLinkClicked is null, the
    // link still shows and a tap does nothing.
    ExplanationScreen(
        image = illustration,
        title = title,
        description = explanationDescription,
        button = stringResource(R.string.KIT__HK_AUTHORIZATION_DENIED_OPEN_SETTINGS_BUTTON),
        onButtonClicked = onRequestSettings,
        linkText = linkText,
        onLinkClicked = onLinkClicked,
    )
}
