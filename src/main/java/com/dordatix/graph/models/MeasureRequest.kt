/*
 * Value object for one measure fetch: a data type, a scale and a start/end time pair, plus a
 * mutable flag that only the secondary constructor sets. Equality and hashing cover all five
 * values.
 */
package com.dordatix.graph.models

import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.measures.MeasureScale

class MeasureRequest(val measureType: GraphDataType,
                     val measureScale: MeasureScale,
                     val startTime: Long,
                     val endTime: Long
) {
    var flag : Boolean = false
    /**
     * The primary constructor runs first, leaving flag false, and the body then overwrites it.
     */
    constructor(measureType: GraphDataType, flag: Boolean, measureScale: MeasureScale, startTime: Long, endTime: Long) : this(measureType, measureScale, startTime, endTime) {
        this.flag = flag
    }


    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Exact class match, so an instance of any subclass is never equal to a MeasureRequest.
        if (other?.javaClass != MeasureRequest::class.java) {
            return false
        }
        // The data type is compared by value, but measureScale by reference.
        if (this.measureType != (other as MeasureRequest).measureType
            || this.measureScale !== other.measureScale
            || this.startTime != other.startTime
            || this.endTime != other.endTime
            || this.flag != other.flag) {
            return false
        }

        return true
    }

    /**
     * flag is a var and feeds the hash, so changing it after the request is stored in a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        return 31 * measureType.hashCode() +
                31 * measureScale.hashCode() +
                31 * startTime.hashCode() +
                31 * endTime.hashCode() +
                flag.hashCode()
    }
}
