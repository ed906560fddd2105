/*
 * Serves as one callback type for several lambdas, and mode decides how p1, first and second are
 * cast. Mode 0 stores a layout's root position and size. Mode 1 passes first and a runnable to a
 * private method of first's class. Mode 2 swaps one group's items. Other modes merge two entry
 * states.
 */
package app.reorder.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.bridge.callPrivate
import androidx.compose.ui.unit.IntSize
import com.dordatix.android.compose.reorder.Reorderable
import com.dordatix.android.compose.reorder.groupreorder.ReorderableGroup
import com.dordatix.base.kit.install.assistant.BelsaBexEntry
import com.dordatix.base.kit.install.assistant.BelsaBexEntryState
import kotlin.jvm.functions.Function1

class ReorderCallbacks(private val mode: Int, private val first: Any, private val second: Any) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?) = when (mode) {
		0 -> (p1 as LayoutCoordinates).run {
			(first as MutableState<Offset>).value = positionInRoot()
			(second as MutableState<IntSize>).value = size
		}
		1 -> callPrivate(first.javaClass, null, "invokeOnTimeout\$lambda\$3", first, second as Runnable)
		2 -> {
			val result = (p1 as List<Reorderable>).run {
				val mutableList = (first as MutableState<List<ReorderableGroup>>)
				mutableList.value.map {
					// Only the group whose id equals second is rebuilt with p1 as its items, and
					// the others are kept. If no id matches, the content stays the same.
					if (it.id == second as String) ReorderableGroup(it.id, it.title, p1) else it
				}
			}
			(first as MutableState<List<ReorderableGroup>>).value = result
			Unit
		}
		else -> (p1 as String).run {
			// For example, IRRELEVANT with an expected UNFULFILLED gives UNFULFILLED, and two
			// states that are neither IRRELEVANT nor UNFULFILLED give the current one.
			val currentState = (first as BelsaBexEntry).requireUserAction(this)
			val expectedState = (second as kotlin.jvm.functions.Function1<String, BelsaBexEntryState>).invoke(this)
			// IRRELEVANT gives way to the other state, UNFULFILLED wins over the rest
			if (currentState == expectedState || currentState != BelsaBexEntryState.IRRELEVANT && (currentState == BelsaBexEntryState.UNFULFILLED || expectedState != BelsaBexEntryState.UNFULFILLED)) currentState else expectedState
		}
	}
}
