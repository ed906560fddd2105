/*
 * Shows a list of Reorderable entries that the user can drag into a new order, with a confirm
 * button underneath. ReorderView keeps a copy of the incoming list in Compose state and passes it
 * to ListOfItems. ListOfItems connects a LazyColumn to the reorderable library's state, and
 * ReorderItem draws each row. When a drag reports a move, the callback rebuilds the state list
 * with the item moved, and the column recomposes. ConfirmButton passes the current order to
 * onConfirm.
 */
@file:JvmName("ReorderViewKt")

package com.dordatix.android.compose.reorder

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.button.nuiButtonWithContent
import com.dordatix.android.compose.settings.SettingsText
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Fixed height of every row's content area in ReorderItem.
 */
@get:JvmName("getRowHeight")
val RowHeight = 64.dp

@Composable
fun ColumnScope.ConfirmButton(onConfirm: () -> Unit) {
    // This needs ColumnScope for align. It centers the button, stretches it to full width and
    // insets it by regular padding on both sides and the bottom. The content lambda is empty.
    nuiButtonWithContent(
        { onConfirm() },
        Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = NuiDimensions.padding.regular)
            .padding(bottom = NuiDimensions.padding.regular),
        false,
    ) { }
}

@Composable
fun ReorderItem(
    reorderable: Reorderable,
    items: List<Reorderable>,
    elevation: Dp,
    modifier: Modifier,
    itemModifier: Modifier
) {
    // IntrinsicSize.Min makes the Surface wrap its row's height. Elevation is the animated value
    // from ListOfItems, which is 0.dp unless the row is being dragged.
    Surface(
        modifier = modifier.height(IntrinsicSize.Min),
        color = NuiTheme.colors.surface,
        elevation = elevation,
    ) {
        Column {
            Row(
                modifier = itemModifier.height(RowHeight),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(reorderable.icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = NuiDimensions.padding.regular),
                )
                Spacer(Modifier.width(NuiDimensions.padding.regular))
                SettingsText(
                    reorderable.title ?: "",
                    if (items.size <= 1) {
                        Modifier.padding(end = NuiDimensions.padding.regular)
                    } else {
                        Modifier
                    }.weight(1f),
                    1,
                )
            }
        }
    }
}

@Composable
fun ListOfItems(
    reorderables: List<Reorderable>,
    modifier: Modifier,
    onMove: (from: LazyListItemInfo, to: LazyListItemInfo) -> Unit,
) {
    // This one list state is shared by the LazyColumn and the reorder state, so the drag callbacks
    // report LazyListItemInfo indices from this column.
    val lazyListState = rememberLazyListState()
    val reorderableLazyColumnState = rememberReorderableLazyListState(lazyListState) { from, to ->
        onMove(from, to)
    }
    LazyColumn(
        modifier,
        state = lazyListState,
    ) {
        // LazyColumn keys must be unique, so ids must not repeat. ReorderableItem uses the same
        // key string so the library can match each dragged item to its lazy item.
        items(reorderables, key = { it.id.toString() }) { reorderable ->
            ReorderableItem(
                state = reorderableLazyColumnState,
                key = reorderable.id.toString()
            ) { isDragging ->
                val elevation by animateDpAsState(if (isDragging) NuiDimensions.Elevation().regular else 0.dp)

                ReorderItem(
                    reorderable = reorderable,
                    items = reorderables,
                    elevation = elevation,
                    modifier = modifier,
                    itemModifier = Modifier.padding(end = NuiDimensions.padding.regular).draggableHandle()
                )
            }
        }
    }
}

@Composable
fun ReorderView(
    modifier: Modifier,
    list: ArrayList<Reorderable>,
    onConfirm: (List<Reorderable>) -> Unit
) {
    // The list is copied once on first composition. After that, this state holds the working
    // order.
    var reorderableList by remember { mutableStateOf(list.toList()) }

    Column(modifier = modifier.fillMaxSize()) {
        ListOfItems(
            reorderableList,
            Modifier.weight(1f)
        ) { from, to ->
            // Move the dragged item to the position it was dropped on
            reorderableList = reorderableList.toMutableList().apply {
                // removeAt runs first, as the argument. For example, [A,B,C] with from 0 and to 2
                // gives [B,C], then [B,C,A]. Assigning a new list is what triggers recomposition.
                add(to.index, removeAt(from.index))
            }
        }

        ConfirmButton {
            // Passes the order as it stands when the button is pressed.
            return@ConfirmButton onConfirm(reorderableList)
        }
    }
}
