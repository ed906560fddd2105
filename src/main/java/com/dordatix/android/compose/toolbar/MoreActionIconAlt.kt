/*
 * Draws the vertical "more" drawable in a Material Icon, wrapping the painter in NamedPainter.
 */
package com.dordatix.android.compose.toolbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dordatix.android.compose.theme.NamedPainter
import com.dordatix.zallevex.R

@Composable
fun MoreActionIconAlt() {
    // The drawable and string resource share a name, and the Icon's contentDescription is a
    // separate hard-coded literal.
    Icon(
        painter = NamedPainter(
            painterResource(R.drawable.nui_ic_more_vertical),
            stringResource(R.string.nui_ic_more_vertical)
        ),
        contentDescription = "More action"
    )
}
