package com.dordatix.graph.models

import com.dordatix.graph.models.input.GraphDataType

data class GraphSelection(
    var homeId: String? = null,
    val measureHolder: MeasureHolder? = null,
    val isRoom: Boolean = false
) {
    data class MeasureHolder(
        var dataType: GraphDataType = GraphDataType.Unknown(),
        var id: String? = null
    ) {
        /**
         * Uses the same two fields as the generated equals; both are vars, so mutating a key
         * changes its hash.
         */
        override fun hashCode(): Int {
            return (id?.hashCode() ?: 0) * 31 + dataType.hashCode()
        }

        override fun toString(): String {
            return "MeasureHolder(id=$id, dataType=$dataType)"
        }
    }
}
