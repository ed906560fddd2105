package app.reorder.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Modes 0 and 1 read state.e(), modes 2 and 3 read t.d().a, each applying one component.
 */
class ReorderGraphicsLayerBlock(private val state: ReorderableLazyListState, private val mode: Int) : Function1<GraphicsLayerScope, Unit> {
	override fun invoke(p1: GraphicsLayerScope) = when (mode) {
		0 -> p1.d(Offset.e(state.e()))
		1 -> p1.i(Offset.d(state.e()))
		2 -> p1.d(Offset.e(state.t.d().a))
		else -> p1.i(Offset.d(state.t.d().a))
	}
}
