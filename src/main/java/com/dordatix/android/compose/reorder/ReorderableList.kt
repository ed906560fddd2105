package com.dordatix.android.compose.reorder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draggable list of items that reports each move by position in items: from is where the dragged
 * row was, to where it was dropped.
 */
@Composable
fun ReorderableList(
    items: List<Reorderable>,
    modifier: Modifier,
    onMove: (from: Int, to: Int) -> Unit,
) {
    ListOfItems(items, modifier) { from, to -> onMove(from.index, to.index) }
}
