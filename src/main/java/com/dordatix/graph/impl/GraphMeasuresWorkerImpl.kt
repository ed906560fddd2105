/*
 * Fetches graph measures from MeasuresManager and reports them to one GraphMeasureListener, using
 * either per-module MeasureKey requests or HomeMeasureKey requests built from the graph inputs.
 * requestMeasures asks for a single measure to find the oldest available time and reports it as a
 * data range. requestMeasuresInRange serves complete cached blobs directly; otherwise it downloads
 * the window the cache asks for, stores the result, and sends it filtered to the caller's range.
 * selectHome must run before any request, or requests fail at once. homeId, selection and listener
 * are mutable and shared by every call, and the asynchronous callbacks read them when they fire,
 * not when the request is made.
 */
package com.dordatix.graph.impl

import android.text.TextUtils
import com.dordatix.graph.GraphInputsManager
import com.dordatix.graph.GraphMeasureListener
import com.dordatix.graph.GraphMeasuresWorker
import com.dordatix.graph.GraphMeasuresWorkerListeners
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphRequestIds
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphHome
import com.dordatix.graph.models.input.GraphMeasureHolder
import com.dordatix.graph.storage.CacheBlobUnit
import com.dordatix.graph.storage.CacheStorage
import com.dordatix.graph.utils.InputsUtils
import com.dordatix.graph.utils.TimezoneUtils
import com.dordatix.graphdata.data.DataMeasure
import com.dordatix.graphdata.data.GraphData
import com.dordatix.graphdata.data.GraphDataFactory
import com.dordatix.graphdata.data.GraphDataGenericKey
import com.dordatix.graphdata.data.GraphDataMeasures
import com.dordatix.logger.Logger
import com.dordatix.measures.Measure
import com.dordatix.measures.MeasureKey
import com.dordatix.measures.MeasureScale
import com.dordatix.measures.MeasuresManager
import com.dordatix.measures.home.HomeMeasureKey
import com.dordatix.measures.home.request.HomeRequest
import com.dordatix.measures.home.request.ModuleRequest
import com.dordatix.measures.home.request.RoomRequest
import com.dordatix.measures.home.response.HomeMeasureResponse
import com.google.common.collect.ImmutableList
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * The three collaborators are fixed at construction. Which API is used and which home time zone
 * applies both come from inputsManager.inputs.
 */
internal class GraphMeasuresWorkerImpl(
    private val measuresManager: MeasuresManager,
    private val inputsManager: GraphInputsManager,
    private val cacheStorage: CacheStorage
) : GraphMeasuresWorker {

    /**
     * Stays null until selectHome runs. Both request methods check it first and stop with a
     * failure notification while it is null.
     */
    private var homeId: String? = null
    /**
     * While this is null, every notification and every loaded result is silently dropped. Only log
     * lines remain.
     */
    private var listener: GraphMeasureListener? = null
    /**
     * Read once at construction, so a later change to the inputs does not switch an existing
     * worker between the two APIs.
     */
    private val useLegacyApi: Boolean = inputsManager.inputs.useLegacyMeasuresApi
    /**
     * Recomputed on every access from the current homes and homeId. A callback that reads it after
     * selectHome has changed the home uses the new home's zone.
     */
    private val timeZone: TimeZone
        get() = TimezoneUtils.getHomeTimeZone(inputsManager.inputs.graphHomes, homeId)

    /**
     * Builds a request that holds exactly one room request or exactly one module request, never
     * both. homeName comes from the first measure holder, in any home, whose id equals primaryId.
     * That holder's name becomes the room's home, or the module's bridge.
     */
    private fun buildHomeRequest(graphRequestIds: GraphRequestIds, graphDataType: GraphDataType): HomeRequest {
        val type = graphDataType.name
        val roomRequests: MutableList<RoomRequest> = ArrayList<RoomRequest>()
        val moduleRequests: MutableList<ModuleRequest> = ArrayList<ModuleRequest>()
        val homes: Collection<GraphHome> = inputsManager.inputs.graphHomes
        // primaryId is required here even on the module path, which uses effectiveId. A null value
        // throws.
        val primaryIdVal = graphRequestIds.primaryId!!
        var homeName: String? = null
        // Stops at the first measure holder matching the primary id, across all homes
        homeLoop@ for (home in homes) {
            val measureHolders: List<GraphMeasureHolder> = home.graphMeasureHolders
            for (measureHolder in measureHolders) {
                if (measureHolder.id == primaryIdVal) {
                    homeName = measureHolder.name
                    break@homeLoop
                }
            }
        }
        var moduleHomeName: String? = null
        val graphSelection = selection
        val channel = graphDataType.channel

        // The room path is taken only when the selection is a room and no override id is set. An
        // override id always forces the module path with effectiveId.
        if (graphSelection != null && graphSelection.isRoom && null == graphRequestIds.overrideId) {
            var roomId = graphRequestIds.primaryId!!
            // A channel of -1 means no suffix. Otherwise the channel is appended, so id "r1" with
            // channel 2 is sent as "r1#2".
            if (-1 != channel) {
                roomId += "#" + channel
            }
            val roomRequest = buildRoomRequest(roomId, homeName, type)
            roomRequests.add(roomRequest)
        } else {
            var moduleId: String = graphRequestIds.effectiveId!!
            if (-1 != channel) {
                moduleId += "#" + channel
            }
            // The bridge is left null when the suffixed module id equals the holder name, and also
            // when no holder matched.
            if (moduleId != homeName) {
                moduleHomeName = homeName
            }
            val moduleRequest: ModuleRequest = buildModuleRequest(moduleId, moduleHomeName, type)
            moduleRequests.add(moduleRequest)
        }
        // This only logs. The homeId!! below still throws when the home id is null, which is why
        // both request methods check homeId before calling here.
        if (null == homeId) {
            Logger.warn("Home id is null when creating the HomeRequest")
        }

        return HomeRequest.builder()
            .id(homeId!!)
            .modules(ImmutableList.copyOf<ModuleRequest?>(moduleRequests))
            .rooms(ImmutableList.copyOf<RoomRequest?>(roomRequests))
            .build()
    }

    /**
     * The type is lowercased with the default locale, matching createMeasureKey. The bridge may be
     * null.
     */
    private fun buildModuleRequest(moduleId: String, moduleHomeName: String?, type: String): ModuleRequest {
        return ModuleRequest.builder()
            .id(moduleId)
            .bridge(moduleHomeName)
            .type(type.lowercase(Locale.getDefault()))
            .build()
    }

    /**
     * homeName must be non-null. A room whose primary id matches no measure holder throws here.
     */
    private fun buildRoomRequest(roomId: String, homeName: String?, type: String): RoomRequest {
        return RoomRequest.builder()
            .id(roomId)
            .type(type.lowercase(Locale.getDefault()))
            .home(homeName!!)
            .build()
    }

    /**
     * Only stores the id. Requests already in flight keep running, and their callbacks see the new
     * value through timeZone.
     */
    override fun selectHome(homeId: String?) {
        this.homeId = homeId
    }

    /**
     * Looks up only the oldest measure for the data type. The outcome is reported as
     * onDataRangeChanged when a measure is found, and as onMarkerUpdated with status 2 (no data)
     * or status 1 (error or no home).
     */
    override fun requestMeasures(
        graphDataType: GraphDataType,
        graphRequestIds: GraphRequestIds,
        scale: MeasureScale
    ) {
        if (null == homeId) {
            notifyStatus(1, graphRequestIds.effectiveId!!)
            return
        }
        if (useLegacyApi) {
            // Start 0 is passed through, end 0 becomes null in createMeasureKey, and limit 1 is
            // kept, so the request asks for the single first measure.
            val measureKey = createMeasureKey(graphRequestIds.effectiveId!!, 0L, 0L, 1, scale, graphDataType.name)
            measuresManager.getMeasures(measureKey, GraphMeasuresWorkerListeners.legacyListenerFor(object : GraphMeasuresWorkerListeners.GraphMeasureWorkerListenerLegacyApi {
                override fun onMeasureReady(measureKey: MeasureKey, measures: List<Measure>) {
                    if (measures.isEmpty()) {
                        notifyStatus(2, graphRequestIds.effectiveId!!)
                    } else {
                        // time() is multiplied by 1000 to give milliseconds, and
                        // notifyOldestMeasure divides it back to whole units.
                        notifyOldestMeasure(measures.first().time() * 1000L, graphRequestIds.effectiveId!!, graphDataType)
                    }
                }

                override fun onMeasureError(measureKey: MeasureKey) {
                    notifyStatus(1, graphRequestIds.effectiveId!!)
                }
            }))
        } else {
            val home = buildHomeRequest(graphRequestIds, graphDataType)
            // Start 0, no end and a limit of 1 mirror the legacy request above.
            val homeMeasureKey = HomeMeasureKey(home, scale, 0L, null, 1)
            measuresManager.getHomeMeasures(homeMeasureKey, GraphMeasuresWorkerListeners.homeListenerFor(object : GraphMeasuresWorkerListeners.GraphMeasureWorkerListener {
                override fun onMeasureReady(homeMeasureKey: HomeMeasureKey, homeMeasureResponse: HomeMeasureResponse) {
                    val oldestMeasureTime = computeOldestMeasureTime(homeMeasureResponse)
                    when {
                        oldestMeasureTime == null -> {
                            // This path reports primaryId when it is present and falls back to
                            // effectiveId. The legacy path always reports effectiveId.
                            notifyStatus(2, (graphRequestIds.primaryId ?: graphRequestIds.effectiveId)!!)
                        }
                        else -> {
                            notifyOldestMeasure(oldestMeasureTime, (graphRequestIds.primaryId ?: graphRequestIds.effectiveId)!!, graphDataType)
                        }
                    }
                }

                override fun onMeasureError(measureKey: HomeMeasureKey) {
                    notifyStatus(1, (graphRequestIds.primaryId ?: graphRequestIds.effectiveId)!!)
                }

                // Takes the first measure of each module and each room and keeps the smallest
                // time, in milliseconds. For example, modules at 200 and 150 and a room at 180
                // give 150000. Returns null when the home measure is missing or every list is
                // empty, which the caller reports as status 2.
                fun computeOldestMeasureTime(measureResponse: HomeMeasureResponse): Long? {
                    var oldestMeasure: Long? = null
                    val homeMeasure = measureResponse.homeMeasure()
                    if (null != homeMeasure) {
                        if (null != homeMeasure.modules()) {
                            for (moduleMeasure in homeMeasure.modules()) {
                                if (!moduleMeasure.measures().isEmpty() && null != moduleMeasure.measures()
                                        .get(0)
                                ) {
                                    val measureTime = moduleMeasure.measures().get(0).time() * 1000L
                                    if (null == oldestMeasure || oldestMeasure >= measureTime) {
                                        oldestMeasure = measureTime
                                    }
                                }
                            }
                        }
                        if (null != homeMeasure.rooms()) {
                            for (roomMeasure in homeMeasure.rooms()) {
                                if (!roomMeasure.measures().isEmpty() && null != roomMeasure.measures()
                                        .get(0)
                                ) {
                                    val measureTime2 = roomMeasure.measures().get(0).time() * 1000L
                                    if (null == oldestMeasure || oldestMeasure >= measureTime2) {
                                        oldestMeasure = measureTime2
                                    }
                                }
                            }
                        }
                    }
                    return oldestMeasure
                }
            }))
        }
    }

    /**
     * Loads measures for [beginTime, endTime]. On success the listener gets onMeasuresLoaded.
     * Every failure goes through reportError, which reaches the listener as an all-zero data
     * range.
     */
    override fun requestMeasuresInRange(
        requestIds: GraphRequestIds,
        measureType: GraphDataType,
        scale: MeasureScale,
        beginTime: Long,
        endTime: Long
    ) {
        if (null == homeId) {
            reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 1)
            return
        }

        // A cached unit is used only when it is complete. An incomplete unit falls through to a
        // download.
        val cachedUnit = cacheStorage.loadBlobUnit(requestIds.effectiveId!!, measureType, scale, beginTime, endTime)
        if (null != cachedUnit && cachedUnit.isComplete) {
            Logger.debug("Using cache")
            // With no listener, a cache hit still returns here without converting units or
            // notifying anyone.
            listener?.let {
                // Units are converted in place on the cached unit before its measures are handed
                // out.
                cacheStorage.convertUnits(cachedUnit, measureType)
                it.onMeasuresLoaded(
                    GraphMeasures(
                        cachedUnit.measures,
                        requestIds.effectiveId!!,
                        measureType,
                        scale,
                        cachedUnit.fetchTime,
                        cachedUnit.lastUpdate
                    ), beginTime, endTime
                )
            }
            return
        }
        // The download window comes from the cache's first two range values. The caller's
        // beginTime and endTime are still used to filter the result and in every report.
        val blobRange = cacheStorage.getBlobRange(requestIds.effectiveId!!, measureType, scale, beginTime, endTime)
        val beginTimeToDownload = blobRange[0]
        val endTimeToDownload = blobRange[1]

        if (useLegacyApi) {
            // A limit of 0 and an end of 0 both become null in createMeasureKey, so the request is
            // bounded only by the window.
            val measureKey = createMeasureKey(
                requestIds.effectiveId!!,
                beginTimeToDownload,
                endTimeToDownload,
                0,
                scale,
                measureType.name
            )
            measuresManager.getMeasures(measureKey, GraphMeasuresWorkerListeners.legacyListenerFor(object : GraphMeasuresWorkerListeners.GraphMeasureWorkerListenerLegacyApi {
                override fun onMeasureReady(measureKey: MeasureKey, measures: List<Measure>) {
                    if (measures.isEmpty()) {
                        Logger.info("No measures")
                        // Error code 3 marks an empty answer. reportError only logs the code.
                        reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 3)
                        return
                    }
                    // timeZone is read here, at callback time, from the home selected at that
                    // moment.
                    val graphDataGenericKey: GraphDataGenericKey? = createGraphDataGenericKey(measureKey, timeZone)
                    if (null == graphDataGenericKey) {
                        reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 1)
                        return
                    }
                    // The measures are copied into an immutable list before they are grouped by
                    // type.
                    val graphData: GraphData? = buildGraphData(graphDataGenericKey, ImmutableList.copyOf(measures))
                    if (null == graphData) {
                        Logger.warn("GraphData is null")
                        reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 1)
                    } else {
                        onMeasuresDownloaded(
                            requestIds.effectiveId!!,
                            measureType,
                            graphData,
                            scale,
                            beginTime,
                            endTime
                        )
                    }
                }

                override fun onMeasureError(measureKey: MeasureKey) {
                    reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 1)
                }

                // Uses only the first module request and splits its type on commas, dropping
                // trailing empty parts. The room list is left empty, so for an id that InputsUtils
                // treats as a room, onMeasuresDownloaded reads that empty list.
                private fun buildGraphData(
                    graphDataGenericKey: GraphDataGenericKey,
                    measures: ImmutableList<Measure>
                ): GraphData? {
                    // When the rebuilt request has no modules, this returns null, which becomes
                    // error 1.
                    val moduleRequests = graphDataGenericKey.measureKey.homeRequest.modules() ?: return null
                    val moduleRequest: ModuleRequest = moduleRequests.get(0)
                    val measureTypes: List<String> =
                        moduleRequest.type().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    val timestamps: LongArray = graphDataGenericKey.computeTimestamps()
                    val measure =
                        GraphDataFactory.buildDataMeasure(ImmutableList.copyOf(measures), measureTypes, timestamps)
                    return GraphData(GraphDataMeasures(ImmutableList.of<DataMeasure>(measure), ArrayList<DataMeasure>()))
                }

                // Rebuilds a HomeMeasureKey from the legacy key so timestamps can be computed the
                // same way as on the home path. deviceId becomes the home id, and the types are
                // joined with commas. A missing module id or device id returns null.
                fun createGraphDataGenericKey(measureKey: MeasureKey, timeZone: TimeZone): GraphDataGenericKey? {
                    val bridge = measureKey.deviceId
                    val id = measureKey.moduleId
                    if (null == id || null == bridge) {
                        return null
                    }
                    val type = TextUtils.join(",", measureKey.types)
                    val moduleRequest = ModuleRequest.builder()
                        .type(type)
                        .id(id)
                        .build()
                    val homeRequest = HomeRequest.builder()
                        .id(bridge)
                        .modules(ImmutableList.of<ModuleRequest?>(moduleRequest))
                        .build()
                    return GraphDataGenericKey(
                        HomeMeasureKey(
                            homeRequest,
                            measureKey.scale,
                            measureKey.timeStart,
                            measureKey.timeEnd,
                            measureKey.limit
                        ), timeZone
                    )
                }
            }))
            return
        }
        // This is the home API path. One home request covers the selected room or module.
        val home = buildHomeRequest(requestIds, measureType)
        // There is no limit here, unlike requestMeasures, so the whole window is requested.
        val homeMeasureKey = HomeMeasureKey(home, scale, beginTimeToDownload, endTimeToDownload, null)
        measuresManager.getHomeMeasures(homeMeasureKey, GraphMeasuresWorkerListeners.homeListenerFor(object : GraphMeasuresWorkerListeners.GraphMeasureWorkerListener {
            override fun onMeasureReady(measureKey: HomeMeasureKey, homeMeasureResponse: HomeMeasureResponse) {
                // The key is built from the captured request key, not from the measureKey argument
                // of this callback.
                val graphDataGenericKey: GraphDataGenericKey =
                    GraphDataGenericKey(homeMeasureKey, timeZone)
                val graphData: GraphData?
                val homeMeasure = homeMeasureResponse.homeMeasure()
                if (null == homeMeasure) {
                    // A missing home measure sends status 3 through onMarkerUpdated here, and then also
                    // reports error code 1 below, because graphData stays null. The listener
                    // therefore gets both notifications.
                    listener?.onMarkerUpdated(3, requestIds.effectiveId!!)
                    graphData = null
                } else {
                    val timestamps = graphDataGenericKey.computeTimestamps()
                    val measuresList: MutableList<DataMeasure> = ArrayList<DataMeasure>()
                    val homeRequest = graphDataGenericKey.measureKey.homeRequest
                    val moduleRequests: List<ModuleRequest>? = homeRequest.modules()
                    if (null != moduleRequests) {
                        for (moduleRequest in moduleRequests) {
                            // Only module requests whose measure exists and is non-empty add an
                            // entry, in request order. A module with no data is skipped, not added
                            // as an empty entry.
                            val moduleMeasure = homeMeasure.getModuleMeasure(moduleRequest.id())
                            if (null != moduleMeasure) {
                                if (!moduleMeasure.measures().isEmpty()) {
                                    val measuresTypes: List<String> =
                                        moduleRequest.type().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    measuresList.add(
                                        GraphDataFactory.buildDataMeasure(
                                            moduleMeasure.measures(),
                                            measuresTypes,
                                            timestamps
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Rooms are handled the same way as modules. They go into the second
                    // GraphDataMeasures list, which onMeasuresDownloaded reads when the id belongs
                    // to a room.
                    val roomsList: ArrayList<DataMeasure> = ArrayList<DataMeasure>()
                    if (null != homeRequest.rooms()) {
                        for (roomRequest in homeRequest.rooms()) {
                            val roomMeasure = homeMeasure.getRoomMeasure(roomRequest.id())
                            if (null != roomMeasure) {
                                if (!roomMeasure.measures().isEmpty()) {
                                    val measuresTypes2: List<String> =
                                        roomRequest.type()
                                            .split(",".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                    roomsList.add(
                                        GraphDataFactory.buildDataMeasure(
                                            roomMeasure.measures(),
                                            measuresTypes2,
                                            timestamps
                                        )
                                    )
                                }
                            }
                        }
                    }
                    graphData = GraphData(GraphDataMeasures(measuresList, roomsList))
                }
                // graphData is null only when the home measure was missing. An empty module list
                // and an empty room list still count as success.
                if (null == graphData) {
                    reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 1)
                } else {
                    onMeasuresDownloaded(requestIds.effectiveId!!, measureType, graphData, scale, beginTime, endTime)
                }
            }

            override fun onMeasureError(measureKey: HomeMeasureKey) {
                reportError(requestIds.effectiveId!!, measureType, scale, beginTime, endTime, 1)
            }
        }))
    }

    override fun setMeasureListener(listener: GraphMeasureListener) {
        this.listener = listener
    }

    /**
     * While no selection is set, buildHomeRequest always takes the module path.
     */
    private var selection: GraphSelection? = null

    override fun setSelection(selection: GraphSelection) {
        this.selection = selection
    }

    /**
     * A missing listener drops the status silently.
     */
    private fun notifyStatus(status: Int, id: String?) {
        listener?.onMarkerUpdated(status, id)
    }

    /**
     * Builds a legacy key for the selected home, which must be non-null. An end of 0 becomes null
     * and a limit of 0 becomes null, while a start of 0 is kept. The type string is lowercased
     * with the default locale.
     */
    private fun createMeasureKey(
        id: String,
        timeStart: Long?,
        timeEnd: Long?,
        limit: Int,
        scale: MeasureScale,
        graphDataTypeType: String
    ): MeasureKey {
        return MeasureKey(
            homeId!!,
            id,
            graphDataTypeType.lowercase(Locale.getDefault()),
            scale,
            timeStart,
            if (0L == timeEnd) null else timeEnd,
            if (0 == limit) null else limit
        )
    }

    /**
     * The milliseconds are truncated to whole seconds. 1500 ms becomes 1 s and is sent with status
     * 1. Anything under 1000 ms becomes 0 and is sent as status 2 with time 0. The status goes
     * out as both indexes of onDataRangeChanged, with the time as the oldest and latest timestamp.
     */
    private fun notifyOldestMeasure(timeInMs: Long, id: String, type: GraphDataType) {
        Logger.info("Oldest measure successfully downloaded for measure type: $type")
        // Without a listener only the log line above is written.
        listener?.let {
            val timeInSec = timeInMs / 1000
            when {
                timeInSec == 0L -> {
                    it.onDataRangeChanged(2, 2, 0, 0, null, id)
                }
                else -> {
                    it.onDataRangeChanged(1, 1, timeInSec, timeInSec, null, id)
                }
            }
        }
    }

    /**
     * Picks the room list or the module list, then reads the series named by the lowercased type
     * from the first DataMeasure only. It stores the full blob in the cache and hands out only the
     * part inside the caller's range.
     */
    private fun onMeasuresDownloaded(
        id: String,
        type: GraphDataType,
        kotlinGraphData: GraphData,
        scale: MeasureScale,
        beginTime: Long,
        endTime: Long
    ) {
        // Whether the id is a room comes from the inputs, not from the selection used to build the
        // request.
        val isRoom = InputsUtils.isRoomInInputs(inputsManager.inputs, id)
        // Only one list is used, so a room id never reads module measures and the reverse. The
        // module list is assumed non-null.
        // The room list travels as GraphDataMeasures' second list (named timestamps there).
        val measures = (if (isRoom) kotlinGraphData.measures.timestamps else kotlinGraphData.measures.measures!!) as List<DataMeasure>
        Logger.info("Measures did download for measure type: $type")
        var rawBlob: CacheBlobUnit? = null

        when {
            measures.isEmpty() -> {
                // An empty list makes an empty blob that is not stored. It is still sent as
                // loaded, because the check below passes for empty measures.
                rawBlob = cacheStorage.fromMeasures(emptyList())
            }
            else -> {
                val measureName = type.name
                // Only measures[0] is consulted, even when several modules returned data.
                val allMeasures = measures[0].measuresByName.get(measureName.lowercase(Locale.getDefault()))
                when {
                    allMeasures == null -> {
                        // When the series is missing, the error is reported and rawBlob stays
                        // null, so nothing more is sent below.
                        reportError(id, type, scale, beginTime, endTime, 1)
                    }
                    else -> {
                        rawBlob = cacheStorage.fromMeasures(allMeasures)
                            if (rawBlob.measures.isNotEmpty()) {
                            // The whole downloaded blob is stored before filtering, so the cache
                            // covers the full download window. The filter is inclusive: with range
                            // 100..200, timestamps 90, 100, 200 and 210 keep 100 and 200.
                            cacheStorage.storeBlobs(id, type, scale, rawBlob)
                            rawBlob.measures = rawBlob.measures.filter { it.timestamp in beginTime..endTime }
                                .toTypedArray()
                            } else {
                            Logger.warn("rawBlob error")
                            reportError(id, type, scale, beginTime, endTime, 1)
                            // Clearing the blob stops the block below from sending a second
                            // notification after this error.
                            rawBlob = null
                        }
                    }
                }
            }
        }
        // otherwise status error has already be taken care of
        rawBlob?.let {
            when {
                (0L != it.startTime && 0L != it.endTime) || it.measures.isEmpty() -> {
                    cacheStorage.convertUnits(it, type)
                    listener?.onMeasuresLoaded(
                        GraphMeasures(
                            it.measures,
                            id,
                            type,
                            scale,
                            it.fetchTime,
                            it.lastUpdate
                        ), beginTime, endTime
                    )
                }
                else -> {
                    reportError(id, type, scale, beginTime, endTime, 3)
                }
            }
        }
    }

    /**
     * The error code and details are only logged. The listener always gets onDataRangeChanged with
     * zeros and a null argument, whatever the code. Without a listener, nothing is logged either.
     */
    private fun reportError(id: String, type: GraphDataType, scale: MeasureScale, beginTime: Long, endTime: Long, errorCode: Int) {
        listener?.let {
            Logger.error("Could not get measures for the following module: ${id}," +
                    "${type}, scale: $scale, beginTime: $beginTime, endTime: $endTime, error: $errorCode")

            it.onDataRangeChanged(0, 0, 0, 0, null, id)
        }
    }
}
