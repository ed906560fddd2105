package com.dordatix.android.compose.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

import com.dordatix.android.compose.theme.LocalNuiShapes
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme

/**
 * Link Button.
 *
 * @param onClick A function that is invoked when the button is clicked.
 * @param modifier Add additional layout configuration to the button.
 * @param enabled Whether the button can be clicked.
 * @param interactionSource A hoisted interaction source that is used to collect the button interactions.
 * @param elevation The elevation of the button.
 * @param shape The shape of the button.
 * @param colors The colors of the button.
 * @param contentPadding The button's inner padding.
 * @param content The content of the button.
 */
@Composable
fun NuiLinkButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = LocalNuiShapes.current.smallShape,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = NuiTheme.colors.link,
        disabledContentColor = NuiTheme.colors.disabledContent
    ),
    contentPadding: PaddingValues = NuiButtonDefaults.compactContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // The minimum height keeps the button as tall as other buttons even with compact padding. It
    // is added after the caller's modifier, so it only applies when nothing else fixes the height.
    // Defaults draw text in the link color on a transparent background with no elevation. Disabled
    // text uses the theme's disabled content color.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = NuiDimensions.button.height),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
