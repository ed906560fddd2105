/*
 * A two-argument helper whose mode picks a rect-overlap test, a coroutine-context fold step, an
 * equality check or an increment.
 */
package app.reorder.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement

class ReorderContextFold(private val mode: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?) = when(mode) {
		// The range is inclusive: top 10, bottom 50 and a center y of 50 give true.
		0 -> ((p1 as Rect).top..p1.bottom).contains((p2 as Rect).center.y)
		1 -> ((p1 as Rect).left..p1.right).contains((p2 as Rect).center.x)
		2 -> p1 as Boolean || p2 is CopyableThreadContextElement<*>
		3 -> (p1 as CoroutineContext).plus((p2 as CoroutineContext.Element).run { if (this is CopyableThreadContextElement<*>) copyForChild() else this })
		4 -> p1 == p2
		5 -> (p1 as Int) + 1
		// Counts thread-context elements. A null or non-Int start counts as 1, a start of 0 yields
		// the element itself, and other elements leave p1 unchanged.
		6 -> if (p2 is ThreadContextElement<*>) (p1 as? Int ?: 1).run { if (this == 0) p2 else this + 1 } else p1
		else -> (p1 as ThreadContextElement<*>? ?: p2 as? ThreadContextElement<*>)
	}
}
