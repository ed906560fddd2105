/*
 * Writes the laid-out height of a layout, in pixels, into a shared int state each time it is
 * invoked with coordinates.
 */
package app.errorui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/** Stores the measured height of a layout in [state]. */
class OffsetStateUpdater(
    val state: MutableIntState,
    val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Both branches store the same height, so kind does not change the result.
        when (kind) {
            0 -> state.intValue = coordinates.size.height
            else -> state.intValue = coordinates.size.height
        }
    }
}
