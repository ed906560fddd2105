package com.dordatix.base.kit.ui.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.dordatix.zallevex.R

/**
 * Explain permission screen.
 * This screen is intended to be use to explain permission and then request it.
 *
 * @param illustration The painter to draw the illustration
 * @param title The explanation's title
 * @param explanationDescription The explanation's description
 * @param onRequestPermission Callback to notify the permission have to be requested.
 * @param linkText The link text data
 * @param onLinkClicked Callback to notify that the link is clicked.
 */
@Composable
fun ExplainPermissionScreen(illustration: Painter, title: String, explanationDescription: String, onRequestPermission: () -> Unit, linkText: String?, onLinkClicked: (() -> Unit)?) {
    // Only the button label differs from ExplainSettingsScreen. Here it reads as enabling, and the
    // press asks for the permission directly. A null linkText hides the link entirely.
    ExplanationScreen(
        image = illustration,
        title = title,
        description = explanationDescription,
        button = stringResource(R.string.KIT__ENABLE),
        onButtonClicked = onRequestPermission,
        linkText = linkText,
        onLinkClicked = onLinkClicked,
    )
}
