package sh.calvin.reorderable

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import matching.DraggedItemFilter
import scrolling.DragHandlerScrollCallbacks

/**
 * Handles a drag gesture on a reorderable item.
 *
 * It accumulates the drag offset, auto-scrolls when the dragged item gets close to the edges
 * of the scroll area and moves the dragged item onto the item it is dragged over.
 */
class d(
    val d: ReorderableCollectionItemScopeImpl,
) : (PointerInputChange, Offset) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(change: PointerInputChange, delta: Offset) {
        // The change is consumed before any early return, so it is consumed even when nothing is
        // being dragged.
        change.consume()

        val state = d.a
        // The delta is added before the null check below, so it accumulates even when this call
        // returns early.
        state.m.value += delta

        val draggingItem = state.d()
        if (draggingItem == null) {
            // no item is being dragged
            return
        }

        val offsetInContainer = state.i(state.h(state.e()))

        // start corner of the dragged item
        val originPoint = draggingItem.a().toOffset() + offsetInContainer
        // end corner of the dragged item
        val itemSize = draggingItem.f().toSize()
        // With origin (10, 20) and size 100×40, the end corner is (110, 60).
        val targetPoint = Offset(originPoint.x + itemSize.width, originPoint.y + itemSize.height)

        val collectionState = state.a
        val viewportInfo = collectionState.a()
        val listLayoutInfo = viewportInfo.a
        val scrollAreaOffsets = viewportInfo.b(
            CollectionScrollPadding.a(listLayoutInfo.f(), state.e, listLayoutInfo.reverseLayout)
        )

        // a reversed layout measures the dragged item from its end corner
        val isReversed = collectionState.a().a.reverseLayout ||
            (state.g == LayoutDirection.Rtl && state.f() == Orientation.Horizontal)
        // In a reversed layout, or a horizontal one laid out right to left, the offset is
        // subtracted from the end corner instead of added to the start corner.
        val handlePoint = if (isReversed) targetPoint - state.q else originPoint + state.q
        val itemCurrentPosition = handlePoint + UtilKt.a(state.f(), collectionState.a().a.g()).toOffset()

        // how far the dragged item is from the start and the end of the scroll area
        val distanceFromStart = (UtilKt.b(itemCurrentPosition, state.f()) - scrollAreaOffsets.a).coerceAtLeast(0f)
        val distanceFromEnd = (scrollAreaOffsets.b - UtilKt.b(itemCurrentPosition, state.f())).coerceAtLeast(0f)

        val scrollThreshold = state.d
        val scroller = state.f

        // Is the dragged item within the start auto scroll area
        val isOverStartContainer = distanceFromStart < scrollThreshold

        // Is the dragged item within the end auto scroll area
        val isOverEndContainer = distanceFromEnd < scrollThreshold

        // Distance is at least zero, so the ratio is at least 0.5 and speed lies in (0, 5]. With
        // threshold 50: distance 0 gives 5, and distance 25 gives 2.5.
        val speedPercentage = when {
            // The start area is checked first, so it wins when both areas hold the item.
            isOverStartContainer ->
                (1 - ((distanceFromStart + scrollThreshold) / (scrollThreshold * 2)).coerceIn(0f, 1f)) * 10
            isOverEndContainer ->
                (1 - ((distanceFromEnd + scrollThreshold) / (scrollThreshold * 2)).coerceIn(0f, 1f)) * 10
            else -> 0f
        }

        val isScrollingStarted = when {
            isOverStartContainer -> scroller.b(
                    Scroller.Direction.BACKWARD,
                    speedPercentage,
                    DragHandlerScrollCallbacks(state, 0),
                    `ReorderableLazyCollectionState$onDrag$isScrollingStarted$2`(state, null)
                )
            isOverEndContainer -> scroller.b(
                    Scroller.Direction.FORWARD,
                    speedPercentage,
                    DragHandlerScrollCallbacks(state, 1),
                    `ReorderableLazyCollectionState$onDrag$isScrollingStarted$4`(state, null)
                )
            else -> {
                // Stopping is launched rather than awaited, and no scroll counts as started.
                scroller.b.launch(
                    block = `Scroller$tryStop$1`(scroller, null) as suspend CoroutineScope.() -> Unit
                )
                false
            }
        }

        val mutex = state.j
        // tryLock does not wait. On failure this returns without unlocking, since no lock was
        // taken.
        if (!mutex.tryLock())
            return // the target search is skipped while the mutex is held

        // Only look for a target item while the viewport is not auto-scrolling
        if (scroller.d?.isActive != true && !isScrollingStarted) {
            // The search covers the whole item, from its start corner to its end corner.
            val targetItem = ReorderableLazyCollectionState.c(
                state,
                Rect(originPoint.x, originPoint.y, targetPoint.x, targetPoint.y),
                collectionState.a().c(),
                null,
                DraggedItemFilter(draggingItem, 10),
                4,
            )

            if (targetItem != null) {
                state.b.launch(
                    block = `ReorderableLazyCollectionState$onDrag$1`(state, draggingItem, targetItem, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
        }
        mutex.unlock()
    }
}
