/*
 * Groups the five elevations a button uses across interaction states and offers a shared Default
 * set.
 */
package com.dordatix.android.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ButtonElevationParams(
        val defaultElevation: Dp,
        val pressedElevation: Dp,
        val disabledElevation: Dp,
        val hoveredElevation: Dp,
        val focusedElevation: Dp
) {
    companion object {
        /**
         * At rest a button sits at 2dp, rises to 4dp on hover or focus and 8dp when pressed, and
         * drops to 0dp when disabled.
         */
        val Default: ButtonElevationParams = ButtonElevationParams(
                defaultElevation = 2.dp,
                pressedElevation = 8.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 4.dp,
                focusedElevation = 4.dp
        )
    }
}
