/*
 * Describes what a graph shows: a home id, an optional measure given by data type and id, and
 * whether the selection is a room.
 */
package com.dordatix.graph.models

import com.dordatix.graph.models.input.GraphDataType

data class GraphSelection(
    @JvmField var homeId: String? = null,
    @JvmField val measureHolder: MeasureHolder? = null,
    @JvmField val isRoom: Boolean = false
) {
    data class MeasureHolder(
        @JvmField var dataType: GraphDataType = GraphDataType.Unknown(),
        @JvmField var id: String? = null
    ) {
        /**
         * Computes id hash (0 when id is null) times 31 plus the data type's hash; the data class
         * equals compares the same two fields, so equal holders hash alike.
         */
        override fun hashCode(): Int {
            return (id?.hashCode() ?: 0) * 31 + dataType.hashCode()
        }

        override fun toString(): String {
            return "MeasureHolder(id=$id, dataType=$dataType)"
        }
    }
}
