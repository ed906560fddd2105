package app.reorder.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.toOffset
import app.bridge.callPrivate
import app.bridge.readPrivate
import kotlin.NoWhenBranchMatchedException
import sh.calvin.reorderable.LazyCollectionItemInfo
import sh.calvin.reorderable.LazyCollectionState
import sh.calvin.reorderable.ReorderableLazyCollectionState
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.getAxis

class ReorderOffsetProvider(private val state: ReorderableLazyListState, private val mode: Int) : kotlin.jvm.functions.Function0<Any?> {
	// The dragging item's layout info, which the state keeps private.
	private fun draggingItem() = callPrivate(ReorderableLazyCollectionState::class.java, state, "getDraggingItemLayoutInfo") as LazyCollectionItemInfo<*>?

	override fun invoke() = when (mode) {
		// Falls back to 0f when no item is being dragged.
		0 -> draggingItem()?.let {
			val layoutInfo = (state.readPrivate("state") as LazyCollectionState<*>).layoutInfo
			// the viewport size along the list's axis
			val viewportSize = when (layoutInfo.orientation) {
				Orientation.Vertical -> layoutInfo.viewportSize.height
				Orientation.Horizontal -> layoutInfo.viewportSize.width
				else -> throw NoWhenBranchMatchedException()
			}
			val itemOffset = it.offset
			// Example: viewport 1000 and item start 200 give 799, the last pixel past the item's
			// start.
			viewportSize - itemOffset.toOffset().getAxis(state.orientation) - 1f
		} ?: 0f
		1 -> draggingItem()?.let {
			val itemOffset = it.offset
			val startOffset = itemOffset.toOffset().getAxis(state.orientation)
			val itemSize = it.size
			// Axis comes from state.orientation here but from layoutInfo in mode 0.
			val width = when (state.orientation) {
				Orientation.Vertical -> itemSize.height
				Orientation.Horizontal -> itemSize.width
				else -> throw kotlin.NoWhenBranchMatchedException()
			}
			// Example: start 200 and size 50 give 249, the item's last pixel.
			startOffset.plus(width).minus(1f)
		} ?: 0f
		else -> state.orientation
	}
}
