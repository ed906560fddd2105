package com.dordatix.android.compose.theme

import androidx.compose.runtime.Composable

/**
 * Wraps screen content in the Nui theme. ThemeWithDefaults starts from the default palette,
 * typography, shapes and elevations; Theme takes all four from the caller.
 */
internal object NuiThemeDelegate {

    @Composable
    fun ThemeWithDefaults(
        colors: NuiColors = NuiColors.defaults(),
        typography: NuiTypography = NuiTypography(),
        shapes: NuiShapes = NuiShapes(),
        elevations: NuiElevations = NuiElevations(),
        content: @Composable () -> Unit
    ) {
        Theme(colors, typography, shapes, elevations, content)
    }

    @Composable
    fun Theme(
        colors: NuiColors,
        typography: NuiTypography,
        shapes: NuiShapes,
        elevations: NuiElevations,
        content: @Composable () -> Unit
    ) {
        ProvideNuiTheme(colors, typography, shapes, elevations, content)
    }
}
