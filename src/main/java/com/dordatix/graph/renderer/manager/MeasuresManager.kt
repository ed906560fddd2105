/*
 * Holds the data for requesting and merging graph measures: the settings, utils and native bridge,
 * a list of data types to merge, and measures keyed by pairs of data types. The Listener carries
 * requests, data type changes, the date format and refresh back to its owner.
 */
package com.dordatix.graph.renderer.manager

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.utils.GraphUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

class MeasuresManager(val settings: GraphSettings, val utils: GraphUtils, val nativeGraphBridge: NativeGraphBridge) {

    /**
     * Must be assigned before use; reading a lateinit property before assignment throws.
     */
    lateinit var listener: Listener
    val measuresToMerge = ArrayList<GraphDataType>()
    /**
     * android.util.Pair compares both elements in equals and hashCode, so equal pairs share one
     * entry. Values may be null, so a null from get does not by itself mean the key is absent.
     */
    val measuresMap = HashMap<android.util.Pair<GraphDataType, GraphDataType>, GraphMeasures?>()

    interface Listener {
        fun onMeasuresRequested(requests: ArrayList<MeasureRequest>, settings: GraphSettings)
        fun onDataTypeChanged(dataType: GraphDataType)
        fun getDateFormat(): SimpleDateFormat
        fun onRefresh()
    }


}
