/*
 * Orders GraphMeasureWithTimestamp objects by timestamp, earliest first; the nullable cast lets
 * null arguments through, and these sort first.
 */
package com.dordatix.graph.renderer.manager

import com.dordatix.graph.models.GraphMeasureWithTimestamp

class MeasuresToMergeComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as GraphMeasureWithTimestamp?)?.timestamp,
            (o2 as GraphMeasureWithTimestamp?)?.timestamp)
    }

}
