/*
 * Supplies the colour sets and content paddings used by the Nui button functions. Both colour
 * functions hand their four colours straight to Material ButtonDefaults.buttonColors, with theme
 * values as defaults, and the paddings are fixed values built once when the object is initialised.
 */
package com.dordatix.android.compose.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.theme.NuiTheme

object NuiButtonDefaults {
    /**
     * Background colours default to the theme's primary button background and its disabled
     * variant; content colours fall back to the theme.
     */
    @Composable
    fun buttonColors(
        contentColor: Color = NuiTheme.colors.buttonContent,
        backgroundColor: Color = NuiTheme.colors.buttonBackground,
        disabledContentColor: Color = NuiTheme.colors.buttonDisabledContent,
        disabledBackgroundColor: Color = NuiTheme.colors.buttonDisabledBackground
    ): ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        )

    /**
     * Matches buttonColors except for the disabled background, which is the theme's disabledTint
     * at 12% opacity rather than the button disabled background.
     */
    @Composable
    fun textButtonColors(
        backgroundColor: Color = NuiTheme.colors.buttonBackground,
        contentColor: Color = NuiTheme.colors.buttonContent,
        disabledBackgroundColor: Color = NuiTheme.colors.disabledTint.copy(alpha = 0.12f),
        disabledContentColor: Color = NuiTheme.colors.buttonDisabledContent
    ): ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        )

    /**
     * 32 dp on each side with zero top and bottom, so vertical size comes from the content and
     * from the minimum height that nuiButton adds.
     */
    internal val wideContentPadding =
        PaddingValues(
            start = 32.dp,
            top = 0.dp,
            end = 32.dp,
            bottom = 0.dp
        )
    internal val mediumContentPadding =
        PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
    /**
     * Unlike the other paddings, this keeps Material's default top and bottom padding and only
     * narrows the sides to 8 dp.
     */
    internal val compactContentPadding =
        PaddingValues(
            start = 8.dp,
            top = ButtonDefaults.ContentPadding.calculateTopPadding(),
            end = 8.dp,
            bottom = ButtonDefaults.ContentPadding.calculateBottomPadding()
        )
    /**
     * Same 8 dp sides as the compact padding, but with zero top and bottom.
     */
    internal val disaContentPadding =
        PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
}
