/*
 * Draws a Material divider whose colour defaults to the theme's divider colour, 1 dp thick with no
 * indent; the arguments go positionally in Material Divider's order of modifier, colour, thickness
 * and indent.
 */
package com.dordatix.android.compose.base

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.theme.NuiTheme

@Composable
fun divider(
        modifier: Modifier = Modifier,
        color: Color = NuiTheme.colors.divider,
        thickness: Dp = 1.dp,
        indent: Dp = 0.dp
) {
    Divider(modifier, color, thickness, indent)
}
