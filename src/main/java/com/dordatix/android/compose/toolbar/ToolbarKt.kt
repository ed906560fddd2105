/*
 * Builds the toolbar's top app bars in three layers that each pass their parameters down to the
 * next. NavigableTopAppBar fills in defaults based on the theme and turns the navigation icon into
 * a clickable NuiIconButton. TitledTopAppBar renders the string title as themed Text. NuiTopAppBar
 * places a Material TopAppBar in a Column with an optional divider below it. The layers share no
 * state, and the caller's modifier ends up on the Column, not on the bar.
 */
package com.dordatix.android.compose.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

import com.dordatix.android.compose.base.divider
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiIcons
import com.dordatix.android.compose.theme.NuiTheme

@Composable
fun NuiIconButton(
    painter: Painter,
    onClick: () -> Unit = {}
) {
    // Clipping before clickable keeps the ripple inside the rounded shape, and padding after
    // clickable makes the padding part of the touch area. Each corner is 40 percent of the icon's
    // size, and there is no accessibility label.
    Icon(
        modifier = Modifier
            .clip(RoundedCornerShape(40, 40, 40, 40))
            .clickable(onClick = onClick)
            .padding(NuiDimensions.padding.iconButton),
        painter = painter,
        contentDescription = null
    )
}

@Composable
fun NuiTopAppBar(
    modifier: Modifier,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    showDivider: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    elevationOverlay: Boolean,
) {
    // Providing null turns off Material's elevation overlay, so backgroundColor is drawn exactly
    // as given even in dark theme; true keeps whatever overlay is inherited.
    CompositionLocalProvider(
        LocalElevationOverlay provides if (elevationOverlay) {
            LocalElevationOverlay.current
        } else {
            null
        }
    ) {
        Column(
            modifier = modifier
        ) {
            // An empty Modifier is passed here because the caller's modifier is already applied to
            // the surrounding Column.
            TopAppBar(
                title = title,
                modifier = Modifier,
                navigationIcon = navigationIcon,
                actions = actions,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                elevation = elevation
            )

            // The divider goes under the bar inside the same Column and spans its full width.
            if (showDivider) {
                divider(Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
fun TitledTopAppBar(
    title: String,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    showDivider: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    elevationOverlay: Boolean,
) {
    NuiTopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = NuiTheme.colors.toolbarTitle,
                style = NuiTheme.typography.toolbarTitle
            )
        },
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        elevationOverlay = elevationOverlay,
        showDivider = showDivider
    )
}

/**
 * Defaults are read in order: darkTheme picks backgroundColor, which then determines contentColor,
 * so passing darkTheme = true alone switches both to the dark colours.
 */
@Composable
fun NavigableTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    icon: Painter = NuiIcons.backIcon(),
    onNavigate: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    darkTheme: Boolean = isSystemInDarkTheme(),
    backgroundColor: Color = if (darkTheme) NuiTheme.colors.toolbarBackgroundDark else NuiTheme.colors.toolbarBackgroundLight,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = NuiDimensions.elevation.toolbar,
    elevationOverlay: Boolean = false,
) {
    // The divider follows darkTheme, so with the defaults it shows only when the system is in dark
    // theme.
    TitledTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = { NuiIconButton(icon, onNavigate) },
        actions = actions,
        showDivider = darkTheme,

        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        elevationOverlay = elevationOverlay
    )
}
