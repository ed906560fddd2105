/*
 * Holds the buffers, series lists and percentage scale of a bar series. initScale builds a 0–100 %
 * vertical scale coloured after the first data type, and fillBuffers grows the per-series vertex
 * and index lists.
 */
package com.dordatix.graph.renderer.subrenderer

import android.content.Context
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.VerticalScaleManager
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.utils.EnergyUtils
import com.dordatix.graph.utils.GraphUtils
import com.dordatix.graph.utils.createFloatBuffer
import com.dordatix.graph.utils.createIntBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.jvm.internal.Ref

class BarRenderer(
    val settings: GraphSettings,
    val context: Context,
    val energyUtils: EnergyUtils,
    val bridge: NativeGraphBridge,
    val utils: GraphUtils,
    val cursorManager: CursorManager
) {
    var buffer: FloatBuffer? = null
    val vertexBuffers = ArrayList<FloatBuffer>()
    val indexBuffers = ArrayList<IntBuffer>()
    val dataTypes = ArrayList<GraphDataType>()
    val measures = ArrayList<GraphMeasures>()
    val measureArrays = ArrayList<Array<GraphMeasureWithTimestamp>>()
    var listener: SubRendererListener? = null
    var scaleManager: VerticalScaleManager? = null

    fun initScale() {
        scaleManager = VerticalScaleManager().apply {
            // With no data types yet, the colour falls back to the one for GraphDataType.Unknown.
            color = settings.getColor(context, dataTypes.firstOrNull() ?: GraphDataType.Unknown())
            unit = "%"
            maxValue = 100f
            minValue = 0f
            lowerBound = 0f
            // Reads the maxValue set a few lines above in the same apply block, so the bound is
            // 70; moving this line above that assignment would read whatever maxValue held before.
            upperBound = maxValue * 0.7f
        }
    }
    companion object {
        @JvmStatic
        fun fillBuffers(barRenderer: BarRenderer, arraySize: Ref.IntRef) {
            barRenderer.vertexBuffers.add(createFloatBuffer(arraySize.element * 6))
            barRenderer.buffer = createFloatBuffer(arraySize.element * 6)
            barRenderer.indexBuffers.add(createIntBuffer(arraySize.element))
        }
    }
}
