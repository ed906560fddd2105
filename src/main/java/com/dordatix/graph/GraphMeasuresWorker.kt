/*
 * Declares the measures source that interactors drive: they set its home and selection, register a
 * listener and then ask for measures of a data type and ids at a scale.
 */
package com.dordatix.graph

import com.dordatix.graph.models.GraphRequestIds
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.measures.MeasureScale

interface GraphMeasuresWorker {

	fun requestMeasures(dataType: GraphDataType, ids: GraphRequestIds, scale: MeasureScale)

    /**
     * Here ids come before dataType, and a Long start and end time bound the request.
     */
    fun requestMeasuresInRange(ids : GraphRequestIds,
                               dataType : GraphDataType,
                               scale : MeasureScale,
                               startTime : Long,
                               endTime : Long)
    fun selectHome(homeId: String?)
    fun setSelection(selection: GraphSelection)
    fun setMeasureListener(listener: GraphMeasureListener)
}
