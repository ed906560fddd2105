/*
 * Shows a two-level reorder screen: groups can be dragged into a new order, and so can the items
 * inside each group. GroupReorderView keeps a copy of the group list in state and hands it to
 * GroupListOfItems, which shows one draggable row per group in a LazyColumn. For each group it
 * renders GroupItemsList below the header. Item moves are reported back through onReorder, which
 * replaces that group's items in the shared state. ConfirmButton passes the resulting list to
 * onConfirm.
 */
package com.dordatix.android.compose.reorder.groupreorder

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dordatix.android.compose.base.divider
import com.dordatix.android.compose.reorder.ConfirmButton
import com.dordatix.android.compose.reorder.Reorderable
import com.dordatix.android.compose.reorder.ReorderableList
import com.dordatix.android.compose.theme.NamedPainter
import com.dordatix.android.compose.theme.NuiDimensions
import com.dordatix.android.compose.theme.NuiTheme
import com.dordatix.zallevex.R
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Only this box carries draggableHandle from the item scope, so a drag can start only from the
 * handle icon and not from the rest of the row.
 */
@Composable
internal fun DragHandle(scope: ReorderableCollectionItemScope) {
    Box(
        modifier = with(scope) {
            Modifier
                .padding(end = NuiDimensions.padding.defaultStandard)
                .draggableHandle()
        },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = NamedPainter(painterResource(R.drawable.nui_ic_drag), stringResource(R.string.nui_ic_drag)),
            contentDescription = NamedPainter(
                painterResource(R.drawable.nui_ic_drag),
                stringResource(R.string.nui_ic_drag)
            ).contentDescription,
            modifier = Modifier.padding(start = NuiDimensions.padding.defaultSmall),
            tint = NuiTheme.colors.icon,
        )
    }
}

@Composable
internal fun GroupItemsList(
    groups: List<ReorderableGroup>,
    groupId: String,
    onReorder: (List<Reorderable>) -> Unit,
) {
    // remember has no keys, so the item list is read from groups once, when this composable enters
    // composition; an unknown groupId gives an empty list.
    val items = remember {
        mutableStateOf(groups.firstOrNull { it.id == groupId }?.reorderableItems ?: emptyList())
    }
    // Bounded height so the nested list can be measured inside the outer LazyColumn
    ReorderableList(
        items.value,
        Modifier.heightIn(max = 50000.dp),
    ) { from, to ->
        items.value = items.value.toMutableList().apply { add(to, removeAt(from)) }
        // The local list is updated first, and the new order is then passed up; moving from 0 to 2
        // in [a,b,c] removes a, leaving [b,c], and inserts it at index 2, giving [b,c,a].
        onReorder(items.value)
    }
}

@Composable
internal fun GroupListOfItems(
    groups: List<ReorderableGroup>,
    listState: LazyListState,
    reorderState: ReorderableLazyListState,
    modifier: Modifier,
    content: @Composable ColumnScope.(String) -> Unit,
) {
    LazyColumn(
        modifier = modifier.padding(bottom = NuiDimensions.padding.defaultStandard),
        state = listState,
    ) {
        // Rows are keyed by group id, and ReorderableItem uses the same key, so the move
        // callback's from.key and to.key are group ids.
        items(groups, key = { it.id }) { group ->
            ReorderableItem(
                reorderState,
                key = group.id
            ) {
                // it is true while this row is being dragged, so its elevation animates up to the
                // full value and back to zero on release.
                return@ReorderableItem Surface(
                    color = NuiTheme.colors.surface,
                    elevation = animateDpAsState(
                        if (it) NuiDimensions.Elevation().defaultFull else 0.dp,
                    ).value
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(start = NuiDimensions.padding.defaultStandard)
                                    .padding(vertical = NuiDimensions.padding.defaultStandard),
                                text = group.title,
                                color = NuiTheme.colors.text,
                                style = NuiTheme.typography.body,
                                lineHeight = NuiDimensions.line.value
                            )
                            // A single group has nothing to swap with, so the drag handle is shown
                            // only when there are two or more groups.
                            if (groups.size > 1) {
                                DragHandle(this@ReorderableItem)
                            }
                        }
                        divider()
                        // The caller's content receives the group id and draws that group's items
                        // under the divider.
                        content(group.id)
                    }
                }
            }
        }
    }
}

@Composable
internal fun GroupReorderView(
    modifier: Modifier,
    list: ArrayList<ReorderableGroup>,
    onConfirm: (List<ReorderableGroup>) -> Unit
) {
    // Holds a copy of the incoming list, so reordering replaces this state and never changes list
    // itself.
    val state = remember { mutableStateOf(list.toList()) }
    Column(
        modifier
            .fillMaxSize()
            .background(NuiTheme.colors.background, RectangleShape),
    ) {
        val stateList = rememberLazyListState()
        // Finds both rows' positions by id, then removes and reinserts; dragging A onto C in
        // [A,B,C] gives indices 0 and 2, leaving [B,C] and then [B,C,A].
        val groupReorderableState = rememberReorderableLazyListState(stateList) { from, to ->
            val indexFrom = state.value.indexOfFirst { it.id == from.key }
            val indexTo = state.value.indexOfFirst { it.id == to.key }
            val newList = state.value.toMutableList()
            val fromItem = newList.removeAt(indexFrom)
            newList.add(indexTo, fromItem)
            state.value = newList
        }
        GroupListOfItems(
            groups = state.value,
            listState = stateList,
            reorderState = groupReorderableState,
            modifier = Modifier.weight(1F),
        ) { groupId ->
            val confirmActionReorderItems = remember(groupId) {
                { items: List<Reorderable> ->
                    state.value = state.value.map { group ->
                        if (group.id == groupId) group.copy(reorderableItems = items) else group
                    }
                }
            }
            // Receives the whole group list and picks its own group by id.
            GroupItemsList(state.value, groupId, confirmActionReorderItems)
        }
        // onConfirm receives the current state, with both the group order and each group's item
        // order.
        ConfirmButton { onConfirm(state.value) }
    }
}
