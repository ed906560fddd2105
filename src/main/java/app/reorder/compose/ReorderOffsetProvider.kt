package app.reorder.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import kotlin.NoWhenBranchMatchedException
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.b

class ReorderOffsetProvider(private val state: ReorderableLazyListState, private val mode: Int) : kotlin.jvm.functions.Function0<Any?> {
	override fun invoke() = when (mode) {
		// Falls back to 0f when d() returns null.
		0 -> state.d()?.let {
			val layoutInfo = state.a.a().a
			// packed sizes keep one axis in the high 32 bits and the other in the low 32 bits
			val viewportSize = when (layoutInfo.f()) {
				Orientation.Vertical -> layoutInfo.b() and 0xFFFFFFFFL
				Orientation.Horizontal -> layoutInfo.b() shr 32
				else -> throw NoWhenBranchMatchedException()
			}
			val itemOffset = it.a()
			// Example: viewport 1000 and item start 200 give 799, the last pixel past the item's
			// start.
			viewportSize.toInt() - b(Offset((itemOffset shr 32).toInt().toFloat(), (itemOffset and 0xFFFFFFFFL).toInt().toFloat()), state.f()) - 1f
		} ?: 0f
		1 -> state.d()?.let {
			val itemOffset = it.a()
			val startOffset = b(Offset((itemOffset shr 32).toInt().toFloat(), (itemOffset and 0xFFFFFFFFL).toInt().toFloat()), state.f())
			val itemSize = it.f()
			// Axis comes from state.f() here but from layoutInfo in mode 0.
			val width = when (state.f()) {
				Orientation.Vertical -> itemSize and 0xFFFFFFFFL
				Orientation.Horizontal -> itemSize shr 32
				else -> throw kotlin.NoWhenBranchMatchedException()
			}
			// Example: start 200 and size 50 give 249, the item's last pixel.
			startOffset.plus(width.toInt()).minus(1f)
		} ?: 0f
		else -> state.f()/*orientation*/
	}
}
