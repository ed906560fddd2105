package com.dordatix.android.compose.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Spacing, radius, elevation and line-height scale of the Nui theme. The padding scale is built
 * on a 4.dp unit.
 */
object NuiDimensions {

    object padding {
        val defaultQuarter = 2.dp
        val defaultUnit = 4.dp
        val defaultSmall = 6.dp
        val defaultHalf = 8.dp
        val defaultOneHalf = 12.dp
        val defaultBase = 16.dp
        val defaultOne = 16.dp
        val defaultValue = 16.dp
        val regular = 16.dp
        val defaultStandard = 24.dp
        val medium = 24.dp
        val defaultDouble = 32.dp
        val iconButton = 12.dp
        val textButtonVertical = 12.dp
    }

    object radius {
        val button = 8.dp
        val dialog = 16.dp
    }

    object button {
        val height = 48.dp
        val padding = 48.dp
    }

    object icon {
        val size = 24.dp
    }

    object elevation {
        val toolbar = 0.dp
    }

    object line {
        val value = 20.sp
        val lineHeight = 20.sp
    }

    object lineHeight {
        val medium = 22.sp
    }

    object Text {
        object L1_1 {
            val lineHeight = 20.sp
        }
    }

    /** Elevations of dragged or lifted rows. */
    class Elevation {
        val regular = 4.dp
        val defaultFull = 8.dp
    }
}
