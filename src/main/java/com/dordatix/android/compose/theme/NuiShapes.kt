package com.dordatix.android.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes of the Nui theme: buttons and chips use smallShape, cards mediumShape, dialogs and
 * sheets largeShape. Every argument has a default, so NuiShapes() is the theme's set.
 */
class NuiShapes(
    val smallShape: Shape = RoundedCornerShape(8.dp),
    val mediumShape: Shape = RoundedCornerShape(12.dp),
    val largeShape: Shape = RoundedCornerShape(16.dp)
)

@JvmField
val LocalNuiShapes = staticCompositionLocalOf { NuiShapes() }
