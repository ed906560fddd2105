package com.dordatix.graph.storage

import com.dordatix.graph.models.GraphMeasureWithTimestamp

/**
 * One cached span of measures of a module, a type and a scale, with its bounds. isComplete tells
 * that a measure past the span's end was seen, so the span holds every measure it can.
 */
class CacheBlobUnit(
    val startTime: Long,
    val endTime: Long,
    var minValue: Float,
    var maxValue: Float,
    var measures: Array<GraphMeasureWithTimestamp>,
    val isComplete: Boolean
) {
    /** When the unit was made, in seconds. */
    val fetchTime: Long = System.currentTimeMillis() / 1000

    /** Timestamp of the newest measure, in seconds (0 when empty). */
    val lastUpdate: Long
        get() = measures.lastOrNull()?.timestamp ?: 0L
}
