package app.reorder.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Modes 0 and 1 read the dragging item offset, modes 2 and 3 the previous dragging item offset,
 * each applying one component.
 */
class ReorderGraphicsLayerBlock(private val state: ReorderableLazyListState, private val mode: Int) : Function1<GraphicsLayerScope, Unit> {
	override fun invoke(p1: GraphicsLayerScope) { when (mode) {
		0 -> p1.translationY = state.draggingItemOffset.y
		1 -> p1.translationX = state.draggingItemOffset.x
		2 -> p1.translationY = state.previousDraggingItemOffset.value.y
		else -> p1.translationX = state.previousDraggingItemOffset.value.x
	} }
}
