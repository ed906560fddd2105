package com.dordatix.graph.models

import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.measures.MeasureScale

/**
 * The measures of one data type of one measure holder at one scale, as handed to the renderers.
 */
class GraphMeasures(
    var measures: Array<GraphMeasureWithTimestamp>,
    val id: String,
    val dataType: GraphDataType,
    val scale: MeasureScale,
    val fetchTime: Long,
    val lastUpdate: Long
) {
    /** Time span covered by the measures. */
    class Metadata(val startTime: Long, val endTime: Long)

    val metadata: Metadata
        get() = Metadata(measures.firstOrNull()?.timestamp ?: 0L, measures.lastOrNull()?.timestamp ?: 0L)

    /**
     * Lowest and highest value of the measures as given; a merge of two parts widens them to
     * cover both.
     */
    var minValue: Float = measures.minOfOrNull { it.value } ?: 0f

    var maxValue: Float = measures.maxOfOrNull { it.value } ?: 0f
}
