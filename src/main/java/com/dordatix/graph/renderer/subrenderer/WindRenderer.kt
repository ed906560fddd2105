package com.dordatix.graph.renderer.subrenderer

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.utils.GraphCommonUtils
import com.dordatix.graph.utils.GraphUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * Holds wind buffers and series arrays. Every field starts null until assigned from outside.
 */
class WindRenderer(val settings: GraphSettings, val bridge: NativeGraphBridge, val iconRenderer: IconRenderer, val commonUtils: GraphCommonUtils, utils: GraphUtils) {
    var speedBuffer: FloatBuffer? = null
    var gustBuffer: FloatBuffer? = null
    var speedIndices: IntBuffer? = null
    var gustIndices: IntBuffer? = null
    var speedHistory : Array<GraphMeasureWithTimestamp>? = null
    var gustHistory : Array<GraphMeasureWithTimestamp>? = null
    var directionHistory : Array<GraphMeasureWithTimestamp>? = null
    var averageHistory : Array<GraphMeasureWithTimestamp>? = null
    var speedMeasures: Array<GraphMeasureWithTimestamp>? = null
    var gustMeasures: Array<GraphMeasureWithTimestamp>? = null
    var directionMeasures: Array<GraphMeasureWithTimestamp>? = null
    var averageMeasures: Array<GraphMeasureWithTimestamp>? = null
    /**
     * Unlike the other arrays, the raw arrays may contain null entries.
     */
    var rawSpeedMeasures: Array<GraphMeasureWithTimestamp?>? = null
    var rawGustMeasures: Array<GraphMeasureWithTimestamp?>? = null
    var listener: SubRendererListener? = null

    /**
     * Wind series being parsed from a new set of measures: strength and angle of the wind and of
     * the gusts, and the upscaled strength and angle used on the wind scale. The surface view
     * fills them, then hands strength and angle over to the displayed series and clears them.
     */
    var windStrength: Array<GraphMeasureWithTimestamp>? = null
    var windAngle: Array<GraphMeasureWithTimestamp>? = null
    var gustStrength: Array<GraphMeasureWithTimestamp>? = null
    var gustAngle: Array<GraphMeasureWithTimestamp>? = null
    var upscaledWindStrength: Array<GraphMeasureWithTimestamp>? = null
    var upscaledWindAngle: Array<GraphMeasureWithTimestamp>? = null

    /**
     * Displayed wind series, which the cursor reads its wind values from.
     */
    var windStrengthMeasures: Array<GraphMeasureWithTimestamp>? = null
    var windAngleMeasures: Array<GraphMeasureWithTimestamp>? = null
    var gustStrengthMeasures: Array<GraphMeasureWithTimestamp>? = null
    var gustAngleMeasures: Array<GraphMeasureWithTimestamp>? = null
}
