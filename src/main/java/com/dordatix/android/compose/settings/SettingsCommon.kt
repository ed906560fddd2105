/*
 * Renders settings labels with the theme's settings colour, typography and L1_1 line height,
 * ellipsizing overflow.
 */
package com.dordatix.android.compose.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme

/**
 * Because softWrap is false, long text never wraps and is cut with an ellipsis. A maxLines above
 * its default of 1 only matters for text with explicit line breaks.
 */
@Composable
fun SettingsText(text: String, modifier: Modifier = Modifier, maxLines: Int = 1) = Text(
    text = text,
    modifier = modifier,
    color = NuiTheme.colors.settingsText,
    lineHeight = NuiDimensions.Text.L1_1.lineHeight,
    overflow = TextOverflow.Ellipsis,
    softWrap = false, // otherwise word that do not fit are moved to next lines
    maxLines = maxLines,
    style = NuiTheme.typography.settingsText
)
