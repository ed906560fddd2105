/*
 * Callbacks a sub-renderer uses to read the host's zoom, offset, first timestamp, range, measures
 * and width, and to push selection, offset, zoom, vertical scale and redraw requests.
 */
package com.dordatix.graph.renderer.subrenderer

import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.input.GraphDataType

interface SubRendererListener {
    fun getZoom(): Float
    fun getOffset() : Float
    fun getFirstTimestamp(): Long
    fun getRange(): Pair<Float, Float>
    fun getMeasures(): Array<GraphMeasureWithTimestamp>?
    fun setSelectedIndex(index: Int)
    fun invalidate()
    fun getWidth(): Float
    fun setOffset(x: Float)
    fun setZoom(scale: Float)
    fun setScale(type: GraphDataType, max: Float?, min: Float?, animate: Boolean = false, force: Boolean = false)
}
