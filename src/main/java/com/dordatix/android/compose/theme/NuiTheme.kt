package com.dordatix.android.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Entry point of the Nui theme inside composables: the colors by role, the typography and the
 * shapes provided by the nearest ProvideNuiTheme (the defaults without one).
 */
object NuiTheme {
    val colors: NuiThemeColors
        @Composable
        @ReadOnlyComposable
        get() = NuiThemeColors(LocalNuiColors.current)

    val typography: NuiTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalNuiTypography.current

    val shapes: NuiShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalNuiShapes.current
}

/**
 * Colors of the palette named by the role they play on screen.
 */
class NuiThemeColors internal constructor(private val palette: NuiColors) {
    val background: Color get() = palette.background
    val surface: Color get() = palette.surface
    val secondary: Color get() = palette.secondary
    val secondaryDisabled: Color get() = palette.nuiColorSecondaryDisabled
    val onPrimary: Color get() = palette.onPrimary
    val onPrimaryDisabled: Color get() = palette.nuiButtonTextColorDisabled
    val onSecondary: Color get() = palette.onSecondary
    val onSecondaryDisabled: Color get() = palette.nuiButtonTextColorDisabled
    val accent: Color get() = palette.secondary
    val link: Color get() = palette.primary

    val title: Color get() = palette.nuiColorText0
    val textPrimary: Color get() = palette.nuiColorText0
    val text: Color get() = palette.nuiColorText1
    val primaryText: Color get() = palette.nuiColorText1
    val settingsText: Color get() = palette.nuiColorText1
    val body: Color get() = palette.nuiColorText2
    val disabledContent: Color get() = palette.nuiColorText4
    val disabledTint: Color get() = palette.nui50
    val icon: Color get() = palette.nuiColorIconOnSurface
    val divider: Color get() = palette.nuiDividerColor

    val buttonBackground: Color get() = palette.primary
    val buttonContent: Color get() = palette.onPrimary
    val buttonDisabledBackground: Color get() = palette.nuiColorPrimaryDisabled
    val buttonDisabledContent: Color get() = palette.nuiButtonTextColorDisabled
    val secondaryButtonBackground: Color get() = palette.nuiColorGreyButton
    val secondaryButtonContent: Color get() = palette.nuiTextColorGreyButton
    val secondaryButtonDisabledBackground: Color get() = palette.nuiColorGreyButtonDisabled
    val secondaryButtonDisabledContent: Color get() = palette.nuiTextColorGreyButtonDisabled

    val toolbarTitle: Color get() = palette.nuiColorText0
    val toolbarBackgroundLight: Color get() = palette.surface
    val toolbarBackgroundDark: Color get() = NuiPalette.colorGrey800
}

/**
 * Provides the four parts of the theme to content.
 */
@Composable
internal fun ProvideNuiTheme(
    colors: NuiColors,
    typography: NuiTypography,
    shapes: NuiShapes,
    elevations: NuiElevations,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalNuiColors provides colors,
        LocalNuiTypography provides typography,
        LocalNuiShapes provides shapes,
        LocalNuiElevations provides elevations,
        content = content
    )
}
