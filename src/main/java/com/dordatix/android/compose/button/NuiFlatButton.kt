/*
 * Builds flat buttons by passing nuiButton zero elevation in every state and, by default, the 32
 * dp side padding from NuiButtonDefaults. The preview and content variants pick colours through
 * NuiButtonDefaults.textButtonColors and supply fixed content. The preview shows a plain label,
 * and the content variant shows a centred label styled from the theme.
 */
package com.dordatix.android.compose.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.theme.LocalNuiShapes
import com.dordatix.android.compose.theme.NuiTheme

/**
 * Every parameter goes to nuiButton unchanged, so the minimum height it adds still applies; unlike
 * in nuiButton, enabled has no default here.
 */
@Composable
fun nuiFlatButton(
  onClick: () -> Unit,
  modifier: Modifier,
  enabled: Boolean,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation =
      ButtonDefaults.elevation(
          defaultElevation = 0.dp,
          pressedElevation = 0.dp,
          disabledElevation = 0.dp,
          hoveredElevation = 0.dp,
          focusedElevation = 0.dp),
  shape: Shape = LocalNuiShapes.current.smallShape,
  colors: ButtonColors,
  contentPadding: PaddingValues = NuiButtonDefaults.wideContentPadding,
  content: @Composable RowScope.() -> Unit
) {
  nuiButton(
      onClick = onClick,
      modifier = modifier,
      enabled = enabled,
      interactionSource = interactionSource,
      elevation = elevation,
      shape = shape,
      colors = colors,
      contentPadding = contentPadding,
      content = content)
}

/**
 * Uses the secondary colour set for every state, including both disabled colours, with a fixed
 * label.
 */
@Composable
fun nuiFlatButtonPreview(onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true) {
  nuiFlatButton(
      onClick = onClick,
      modifier = modifier,
      enabled = enabled,
      colors =
          NuiButtonDefaults.textButtonColors(
              backgroundColor = NuiTheme.colors.secondaryButtonBackground,
              contentColor = NuiTheme.colors.secondaryButtonContent,
              disabledBackgroundColor = NuiTheme.colors.secondaryButtonDisabledBackground,
              disabledContentColor = NuiTheme.colors.secondaryButtonDisabledContent,
          ),
      content = { Text("Compose UI Next") })
}

/**
 * Overrides only the two background colours; content colours keep the textButtonColors defaults.
 */
@Composable
fun nuiFlatButtonWithContent(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true
) {
    nuiFlatButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors =
        NuiButtonDefaults.textButtonColors(
            backgroundColor = NuiTheme.colors.buttonBackground,
            disabledBackgroundColor = NuiTheme.colors.buttonDisabledBackground
        ),
        content =
        {
            Box(
                modifier = Modifier.weight(2f),
                contentAlignment = Alignment.Center
            ) {
                // The enclosing Box, weighted as the row's only child, takes all remaining width
                // so this label is centred; its explicit colour overrides the content colour from
                // ButtonColors, so the text stays buttonContent even when the button is disabled.
                Text(
                    "Subscription",
                    style = NuiTheme.typography.bodyB1,
                    color = NuiTheme.colors.buttonContent
                )
            }
        }
    )
}
