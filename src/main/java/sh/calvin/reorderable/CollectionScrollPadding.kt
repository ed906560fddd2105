/*
 * Turns four-sided pixel padding into leading and trailing padding along one scroll axis, swapping
 * them when scrolling is reversed.
 */
package sh.calvin.reorderable

import androidx.compose.foundation.gestures.Orientation

data class CollectionScrollPadding(
  val start: Float,
  val end: Float
) {
  companion object {
    /**
     * For example, vertical and reversed with top 8 and bottom 16 gives start 16 and end 8.
     */
    fun fromOrientation(
      orientation: Orientation,
      padding: AbsolutePixelPadding,
      reverseDirection: Boolean
    ) = if (reverseDirection) when (orientation) {
      Orientation.Vertical -> {
        CollectionScrollPadding(padding.bottom, padding.top)
      }

      Orientation.Horizontal -> {
        CollectionScrollPadding(padding.end, padding.start)
      }
    } else when (orientation) {
      Orientation.Vertical -> {
        CollectionScrollPadding(padding.top, padding.bottom)
      }

      Orientation.Horizontal -> {
        CollectionScrollPadding(padding.start, padding.end)
      }
    }
  }
}
