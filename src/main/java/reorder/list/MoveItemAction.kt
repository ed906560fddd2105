/*
 * Moves a dragged list item onto another item's position by replacing the state's list with a
 * reordered copy, then passes the new list to onMove.
 */
package reorder.list

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import com.dordatix.android.compose.reorder.Reorderable
import kotlin.jvm.functions.Function2

class MoveItemAction(
    val onMove: (List<Reorderable>) -> Unit,
    val itemsState: MutableState<List<Reorderable>>
): Function2<LazyListItemInfo, LazyListItemInfo, Unit> {
    override fun invoke(from: LazyListItemInfo, to: LazyListItemInfo) {
        // Both keys must match an item id, or the index is -1 and removeAt or add throws.
        val fromIndex = itemsState.value.indexOfFirst { it.id == from.key }
        val toIndex = itemsState.value.indexOfFirst { it.id == to.key }
        itemsState.value = itemsState.value.toMutableList().apply {
            // For [A,B,C] moving index 0 to 2, removeAt gives [B,C], then add(2, A) gives [B,C,A].
            add(toIndex, removeAt(fromIndex))
        }
        onMove(itemsState.value)
    }
}
