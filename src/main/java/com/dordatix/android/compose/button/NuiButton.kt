/*
 * Builds themed Material buttons around one base function, nuiButton, which the other two
 * functions here call. nuiButton forwards its arguments to Button after taking elevation and shape
 * defaults from the Nui composition locals and adding a minimum height. The other two fix the
 * colours through NuiButtonDefaults.buttonColors and pass on the click handler and modifier. The
 * preview variant also fixes a text label and uses the secondary colour set.
 */
package com.dordatix.android.compose.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.dordatix.android.compose.theme.LocalNuiElevations
import com.dordatix.android.compose.theme.LocalNuiShapes
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme

/**
 * colors and modifier have no default, so callers must supply them; the elevation defaults are
 * read from LocalNuiElevations at the call site, so they follow whatever elevations the
 * surrounding theme provides.
 */
@Composable
fun nuiButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation =
        ButtonDefaults.elevation(
            defaultElevation = LocalNuiElevations.current.button.defaultElevation,
            pressedElevation = LocalNuiElevations.current.button.pressedElevation,
            disabledElevation = LocalNuiElevations.current.button.disabledElevation,
            hoveredElevation = LocalNuiElevations.current.button.hoveredElevation,
            focusedElevation = LocalNuiElevations.current.button.focusedElevation
        ),
    shape: Shape = LocalNuiShapes.current.smallShape,
    colors: ButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = Dp.Unspecified, minHeight = NuiDimensions.button.padding),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}

@Composable
fun nuiButtonPreview(onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true) {
  nuiButton(
      onClick = onClick,
      modifier = modifier,
      enabled = enabled,
          colors =
          NuiButtonDefaults.buttonColors(
              contentColor = NuiTheme.colors.secondaryButtonContent,
              backgroundColor = NuiTheme.colors.secondaryButtonBackground,
              disabledContentColor = NuiTheme.colors.secondaryButtonDisabledContent,
              disabledBackgroundColor = NuiTheme.colors.secondaryButtonDisabledBackground,
      ),
      content = { Text("Compose UI Next") })
}

/**
 * Only the background colours are set, so content colours fall back to the theme defaults in
 * NuiButtonDefaults.buttonColors.
 */
@Composable
fun nuiButtonWithContent(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    nuiButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
            colors =
            NuiButtonDefaults.buttonColors(
                    backgroundColor = NuiTheme.colors.buttonBackground,
                    disabledBackgroundColor = NuiTheme.colors.buttonDisabledBackground
            ),
            content = content
    )
}
