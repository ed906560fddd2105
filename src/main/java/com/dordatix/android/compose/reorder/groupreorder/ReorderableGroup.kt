/*
 * Names a titled group of Reorderable items, kept Serializable so whole groups pass through Intent
 * extras.
 */
package com.dordatix.android.compose.reorder.groupreorder

import com.dordatix.android.compose.reorder.Reorderable
import java.io.Serializable

data class ReorderableGroup(
        val id: String,
        val title: String,
        val reorderableItems: List<Reorderable>
) : Serializable
