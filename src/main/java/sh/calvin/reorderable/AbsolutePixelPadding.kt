package sh.calvin.reorderable

/**
 * Pixel padding per side; scrolling reads only the pair on its own axis.
 */
data class AbsolutePixelPadding(
  /**
   * The amount of pixels to add to the start of the container.
   */
  val start: Float,
  /**
   * The amount of pixels to add to the end of the container.
   */
  val end: Float,
  /**
   * The amount of pixels to add to the top of the container.
   */
  val top: Float,
  /**
   * The amount of pixels to add to the bottom of the container.
   */
  val bottom: Float,
)
