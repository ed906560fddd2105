/*
 * Serves as the body of several lazy list and reorder callbacks, with kind choosing the branch and
 * the three constructor values cast to what that branch needs. Kinds 0, 2 and any other kind
 * receive a LazyListScope and add one item per element of the list in first, building each item's
 * content from the other two values. Kind 1 receives an item's info and returns whether that item
 * passes three checks. A value of the wrong type for the chosen kind fails its cast with a
 * ClassCastException.
 */
package app.errorui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize

import app.ui.lambdas.LambdaDispatcher

import com.dordatix.android.compose.reorder.`ComposableSingletons$ReorderViewKt`
import com.dordatix.android.compose.reorder.`ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$1`
import com.dordatix.android.compose.reorder.`ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$2`
import com.dordatix.android.compose.reorder.`ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$3`
import com.dordatix.android.compose.reorder.`ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$4`
import com.dordatix.android.compose.reorder.groupreorder.`GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$1`
import com.dordatix.android.compose.reorder.groupreorder.`GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$2`
import com.dordatix.android.compose.reorder.groupreorder.`GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$3`
import com.dordatix.android.compose.reorder.groupreorder.`GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$4`
import com.dordatix.base.kit.ui.error.ErrorActionComparator
import com.dordatix.base.kit.ui.error.`ErrorDialogKt$ErrorDialog$2$1$invoke$lambda$15$lambda$10$lambda$9$$inlined$items$default$1`
import com.dordatix.base.kit.ui.error.`ErrorDialogKt$ErrorDialog$2$1$invoke$lambda$15$lambda$10$lambda$9$$inlined$items$default$3`
import com.dordatix.base.kit.ui.error.`ErrorDialogKt$ErrorDialog$2$1$invoke$lambda$15$lambda$10$lambda$9$$inlined$items$default$4`

import sh.calvin.reorderable.LazyCollectionItemInfo
import sh.calvin.reorderable.ReorderableLazyCollectionState
import sh.calvin.reorderable.ReorderableLazyListState

/** Lazy list content and item hit test callbacks, chosen by [kind]. */
class ReorderListContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Every branch yields a value: kind 1 yields a Boolean, and all the others yield Unit
        // after filling the scope.
        return when (kind) {
            0 -> {
                val scope = argument as LazyListScope
                val contentType = `ErrorDialogKt$ErrorDialog$2$1$invoke$lambda$15$lambda$10$lambda$9$$inlined$items$default$1`.d
                val list = first as List<*>
                // The item count is read once here, so the items added match the list as it stands
                // at this call. An empty list adds no items.
                val size = list.size
                val contentTypeByIndex = `ErrorDialogKt$ErrorDialog$2$1$invoke$lambda$15$lambda$10$lambda$9$$inlined$items$default$3`(contentType, list)
                val comparator = second as ErrorActionComparator
                val onAction = third as Function1<*, *>
                val itemContent = `ErrorDialogKt$ErrorDialog$2$1$invoke$lambda$15$lambda$10$lambda$9$$inlined$items$default$4`(list, list, comparator, onAction)
                // Passing null as the key leaves these items keyed by their index, unlike the
                // other two list branches, which pass keyByIndex.
                scope.items(size, null, contentTypeByIndex, ComposableLambdaImpl(-632812321, itemContent, true))
                Unit
            }
            1 -> {
                val info = argument as LazyCollectionItemInfo<*>
                val offset = info.offset
                // Item bounds built from its offset and size
                val itemRect = Rect(Offset(offset.x.toFloat(), offset.y.toFloat()), info.size.toSize())
                // The result is true only when the first check on second's Rect and the item rect
                // returns true, the item's key is contained in state.r, and the third predicate
                // accepts the info. && stops at the first false, so the later checks and their
                // casts are skipped.
                val state = first as ReorderableLazyCollectionState<*>
                (state.i.invoke(second as Rect, itemRect) as Boolean) &&
                    state.r.contains(info.key) &&
                    ((third as Function1<Any?, Boolean>).invoke(info))
            }
            2 -> {
                val scope = argument as LazyListScope
                val header = `ComposableSingletons$ReorderViewKt`.a
                scope.b(null, header)
                val keyOf = LambdaDispatcher(8)
                val contentType = `ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$1`.d
                val list = first as List<*>
                val size = list.size
                // Keys here are produced per index by keyByIndex, which is built from keyOf and
                // the list.
                val keyByIndex = `ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$2`(keyOf, list)
                val contentTypeByIndex = `ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$3`(contentType, list)
                val state = second as ReorderableLazyListState
                val modifier = third as Modifier
                // The same list is passed in both the first and third positions, so both read the
                // same elements.
                val itemContent = `ReorderViewKt$ListOfItems$lambda$16$lambda$15$$inlined$items$default$4`(list, state, list, modifier)
                scope.items(size, keyByIndex, contentTypeByIndex, ComposableLambdaImpl(-632812321, itemContent, true))
                Unit
            }
            else -> {
                val scope = argument as LazyListScope
                val keyOf = LambdaDispatcher(9)
                val contentType = `GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$1`.d
                val list = first as List<*>
                val size = list.size
                val keyByIndex = `GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$2`(keyOf, list)
                val contentTypeByIndex = `GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$3`(contentType, list)
                // In this branch, third must be a ComposableLambdaImpl, which is handed into each
                // item's content together with the reorder state.
                val content = third as ComposableLambdaImpl
                val state = second as ReorderableLazyListState
                val itemContent = `GroupReorderViewKt$GroupListOfItems$lambda$21$lambda$20$$inlined$items$default$4`(list, state, content, list)
                scope.items(size, keyByIndex, contentTypeByIndex, ComposableLambdaImpl(-632812321, itemContent, true))
                Unit
            }
        }
    }
}
