package com.dordatix.graph.models

import android.graphics.Bitmap

/**
 * What the action bar shows for the cursor: its two date lines and one value per drawn series.
 */
class GraphCursor(
    val topDate: String?,
    val bottomDate: String?,
    val values: List<CursorValue?>
) {
    fun getIcon(index: Int): Bitmap? = values.getOrNull(index)?.image
}
