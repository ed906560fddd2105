/*
 * Orders objects by their GraphMeasures metadata start time, earliest first; an argument of any
 * other type makes the cast throw.
 */
package com.dordatix.graph.renderer

import com.dordatix.graph.models.GraphMeasures

class ParseMeasuresComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as GraphMeasures).metadata.startTime, (o2 as GraphMeasures).metadata.startTime)
    }

}
