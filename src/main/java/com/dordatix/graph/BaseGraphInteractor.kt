package com.dordatix.graph

import android.content.Context
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphRequestIds
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.MeasureType
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.storage.CacheStorage
import com.dordatix.graph.utils.TimezoneUtils
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasuresManager
import com.dordatix.storage.StorageManager
import com.dordatix.zallevex.R

/**
 * Holds the attached view and the current selection, and passes what the measures worker loads to
 * that view. A new selection starts a new set of measures.
 */
abstract class BaseGraphInteractor(
    private val context: Context,
    private val storageManager: StorageManager?,
    private val measuresWorker: GraphMeasuresWorker,
    private val inputsManager: GraphInputsManager,
    private val settings: GraphSettings,
    private val cacheStorage: CacheStorage,
    private val measuresManager: MeasuresManager
) : BaseGraphContract.Interactor {

    var graphView: BaseGraphContract.View? = null

    var graphSelection: GraphSelection = GraphSelection()
        set(value) {
            if (field != value) {
                cachedMeasures.clear()
            }
            field = value
        }

    /**
     * The measures loaded for the current selection, one per data type and holder.
     */
    val cachedMeasures = LinkedHashSet<GraphMeasures>()

    /**
     * Requests the view asked for and not answered yet.
     */
    val measureRequests = ArrayList<MeasureRequest>()

    /**
     * Puts the chosen type and measure holder in the selection and stores both, so the next
     * attach restores them.
     */
    protected fun onTypeSelected(type: GraphDataType?, moduleId: String?) {
        val dataType = type ?: GraphDataType.Unknown()
        graphSelection = GraphSelection(
            graphSelection.homeId,
            GraphSelection.MeasureHolder(dataType, moduleId),
            graphSelection.isRoom
        )
        storageManager?.getSharedStorage()?.let { storage ->
            storage.putValue(context.getString(R.string.GRP_LAST_MEASURE_HOLDER_ID_SELECTED), moduleId, "defaultStorageConfiguration")
            storage.putValue(context.getString(R.string.GRP_LAST_MEASURE_TYPE_SELECTED), dataType.name, "defaultStorageConfiguration")
        }
    }

    /**
     * Asks the worker for each requested range of the measure holder measureHolderId. Requests
     * already waiting for an answer are not sent again; they stay in measureRequests until the
     * view detaches.
     */
    override fun requestMeasures(measureHolderId: String, requests: ArrayList<MeasureRequest>) {
        val ids = GraphRequestIds(measureHolderId)
        for (request in requests) {
            if (measureRequests.contains(request)) {
                continue
            }
            measureRequests.add(request)
            measuresWorker.requestMeasuresInRange(ids, request.measureType, request.measureScale, request.startTime, request.endTime)
        }
    }

    protected fun initGraphMeasureListener() {
        measuresWorker.setMeasureListener(object : GraphMeasureListener {
            override fun onDataRangeChanged(firstIndex: Int, lastIndex: Int, oldestBlobTimestamp: Long, latestBlobTimestamp: Long, measureType: MeasureType?, roomId: String?) {
                Logger.debug("Graph range changed: $firstIndex..$lastIndex")
            }

            override fun onHomeSelected(homeId: String?, timestamp: Long) {
                graphView?.setTimeZone(TimezoneUtils.getHomeTimeZone(inputsManager.getInputs().graphHomes, homeId))
            }

            override fun onMarkerUpdated(index: Int, roomId: String?) {
            }

            override fun onMeasuresLoaded(graphMeasures: GraphMeasures, selectedDateMin: Long, selectedDateMax: Long) {
                // A newer load of the same type and holder replaces the older one
                cachedMeasures.removeAll { it.dataType == graphMeasures.dataType && it.id == graphMeasures.id }
                cachedMeasures.add(graphMeasures)
                graphView?.setMeasures(HashSet(cachedMeasures))
            }
        })
    }
}
