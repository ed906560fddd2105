package com.dordatix.android.compose.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.dordatix.android.compose.theme.LocalNuiShapes
import com.dordatix.android.compose.theme.NuiTheme

/**
 * Elevated Nui button; colors default to the primary palette.
 */
@Composable
fun NuiButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = LocalNuiShapes.current.smallShape,
    colors: ButtonColors = NuiButtonDefaults.buttonColors(
        backgroundColor = NuiTheme.colors.buttonBackground,
        disabledBackgroundColor = NuiTheme.colors.buttonDisabledBackground
    ),
    content: @Composable RowScope.() -> Unit
) {
    nuiButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        content = content
    )
}

/**
 * Elevated button on the primary palette. While loading it is disabled, so a second tap cannot
 * start the action twice.
 */
@Composable
fun NuiButtonPrimary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    NuiButton(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        colors = NuiButtonDefaults.buttonColors(
            contentColor = NuiTheme.colors.buttonContent,
            backgroundColor = NuiTheme.colors.buttonBackground,
            disabledContentColor = NuiTheme.colors.buttonDisabledContent,
            disabledBackgroundColor = NuiTheme.colors.buttonDisabledBackground
        ),
        content = content
    )
}

/**
 * Elevated button on the grey (secondary) palette, disabled while loading.
 */
@Composable
fun NuiButtonGrey(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    NuiButton(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        colors = NuiButtonDefaults.buttonColors(
            contentColor = NuiTheme.colors.secondaryButtonContent,
            backgroundColor = NuiTheme.colors.secondaryButtonBackground,
            disabledContentColor = NuiTheme.colors.secondaryButtonDisabledContent,
            disabledBackgroundColor = NuiTheme.colors.secondaryButtonDisabledBackground
        ),
        content = content
    )
}

/**
 * Flat button on the primary palette. With modifyColor the fill is dropped and only the content
 * keeps the palette's color.
 */
@Composable
fun NuiFlatButtonPrimary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    modifyColor: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    nuiFlatButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = NuiButtonDefaults.textButtonColors(
            backgroundColor = if (modifyColor) Color.Transparent else NuiTheme.colors.buttonBackground,
            contentColor = if (modifyColor) NuiTheme.colors.buttonBackground else NuiTheme.colors.buttonContent,
            disabledBackgroundColor = if (modifyColor) Color.Transparent else NuiTheme.colors.buttonDisabledBackground,
            disabledContentColor = NuiTheme.colors.buttonDisabledContent
        ),
        content = content
    )
}

/**
 * Flat button on the grey palette; modifyColor works as for NuiFlatButtonPrimary.
 */
@Composable
fun NuiFlatButtonGrey(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    modifyColor: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    nuiFlatButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = NuiButtonDefaults.textButtonColors(
            backgroundColor = if (modifyColor) Color.Transparent else NuiTheme.colors.secondaryButtonBackground,
            contentColor = if (modifyColor) NuiTheme.colors.secondaryButtonBackground else NuiTheme.colors.secondaryButtonContent,
            disabledBackgroundColor = if (modifyColor) Color.Transparent else NuiTheme.colors.secondaryButtonDisabledBackground,
            disabledContentColor = NuiTheme.colors.secondaryButtonDisabledContent
        ),
        content = content
    )
}
