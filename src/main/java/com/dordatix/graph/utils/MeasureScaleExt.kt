package com.dordatix.graph.utils

import com.dordatix.measures.MeasureScale

/**
 * Whether this scale lies between from and until, both included, in the order of MeasureScale
 * (from the finest, ScaleMax, to the coarsest, Scale1month). The bounds may come in either order.
 */
fun MeasureScale.isBetween(from: MeasureScale, until: MeasureScale): Boolean {
    val low = minOf(from.ordinal, until.ordinal)
    val high = maxOf(from.ordinal, until.ordinal)
    return ordinal in low..high
}
