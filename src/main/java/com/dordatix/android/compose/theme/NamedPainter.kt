/*
 * Wraps a Painter with a content description and delegates sizing and drawing to it.
 */
package com.dordatix.android.compose.theme

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

data class NamedPainter(val painter: Painter, val contentDescription: String) : Painter() {
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    /**
     * Draws the wrapped painter scaled to this draw scope's full size.
     */
    override fun DrawScope.onDraw() = with(painter){
        draw(size)
    }
}
