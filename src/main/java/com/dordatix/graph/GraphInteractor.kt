/*
 * Drives the graph screen for an activity on top of BaseGraphInteractor: it lists homes, builds
 * the type list for the selected home, restores and stores the selection, and turns a type choice
 * into a measures request. attachActivity must run first, since it sets graphView, starts the
 * measure listener and rebuilds graphSelection from shared storage. Each change to graphSelection
 * reaches measuresWorker through selectHome, then setSelection. selectType reads the stacking mode
 * from settings and gets the scale string for index 0 from the bridge. It then passes the ids and
 * the scale to measuresWorker.requestMeasures.
 */
package com.dordatix.graph

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.dordatix.graph.models.GraphHomeListItem
import com.dordatix.graph.models.GraphRequestIds
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.GraphTypeListItem
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphModule
import com.dordatix.graph.models.input.GraphRoom
import com.dordatix.graph.storage.CacheStorage
import com.dordatix.graph.utils.GraphUtils
import com.dordatix.graph.utils.InputsUtils
import com.dordatix.graph.view.AbstractGraphActivity
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale
import com.dordatix.measures.MeasuresManager
import com.dordatix.storage.StorageManager

/**
 * cacheStorage and measuresManager are only handed to BaseGraphInteractor; bridge is kept here and
 * only selectType uses it, to read the scale string.
 */
class GraphInteractor(
    val context: Context,
    val storageManager: StorageManager,
    val measuresWorker: GraphMeasuresWorker,
    val inputsManager: GraphInputsManager,
    val settings: GraphSettings,
    val utils: GraphUtils,
    cacheStorage: CacheStorage,
    measuresManager: MeasuresManager,
    val bridge: NativeGraphBridge,
): BaseGraphInteractor (
    context,
    storageManager,
    measuresWorker,
    inputsManager,
    settings,
    cacheStorage,
    measuresManager,
), GraphContract.Interactor {

	override fun loadGraph() {
		// Each home becomes a list item that holds only its id and name; with no homes the view
		// gets an empty list.
		val homes = inputsManager.getInputs().graphHomes.map {
		    GraphHomeListItem().apply {
                homeId = it.id
                name = it.name
            }
        }

		// If graphView is null, for example after detachActivity, or is not a GraphContract.View,
		// the list is built but nothing is shown.
		val view = graphView as? GraphContract.View
		view?.showHomes(homes as ArrayList<GraphHomeListItem>)
	}


	override fun getSelection() = graphSelection

	override fun refresh() {
		// A miss, including a null homeId before any home is selected, logs and returns, leaving
		// the view's current types as they were.
		val home = inputsManager.getInputs().graphHomes.firstOrNull {
			it.id == graphSelection.homeId
		}

		if (home === null) {
			Logger.error("Could not get the home corresponding to the selected home id")
			Logger.debug("Home Id: " + graphSelection.homeId)
			return
		}

		var types = ArrayList<GraphTypeListItem>()
		for (module in home.graphMeasureHolders) {
			var item: ArrayList<GraphTypeListItem>?

			if (module is GraphModule) {
				// count is the number of measure holders in the whole home, so every item built in
				// this loop gets the same value; with 3 holders, each buildItems call receives 3.
				val count = home.graphMeasureHolders.count()
				item = GraphTypeListItem.buildItems(
					module.id,
					module.name,
					home.name,
					module.drawableIcon,
					module.dataTypes,
					context,
					count
				)
			} else if (module is GraphRoom) {
				val count = home.graphMeasureHolders.count()
				// The room's own role wins over the home's role when both are set
				val roomRole = if (module.drawableIcon != -1) module.drawableIcon else home.drawableIcon
				item = GraphTypeListItem.buildItems(
					module.id,
					module.name,
					home.name,
					roomRole,
					module.dataTypes,
					context,
					count
				)
			} else {
				// Holders that are neither GraphModule nor GraphRoom add no items.
				item = null
			}

			item?.let { types.addAll(it) }
		}

		val view = graphView as? GraphContract.View
		view?.showTypes(types)
	}

    override fun attachActivity(activity: AbstractGraphActivity?) {
		graphView = activity
        initGraphMeasureListener()

		// All three values come from the "defaultStorageConfiguration" store, and any of them may
		// be null, for instance before selectHome has ever stored a home.
		val lastHomeIdSelected = storageManager.getSharedStorage()
			.getValue(context.getString(R.string.GRP_LAST_HOME_ID_SELECTED), "defaultStorageConfiguration")
		val lastModuleIdSelected = storageManager.getSharedStorage()
			.getValue(context.getString(R.string.GRP_LAST_MEASURE_HOLDER_ID_SELECTED), "defaultStorageConfiguration")
		val lastMeasureTypeSelected = storageManager.getSharedStorage()
			.getValue(context.getString(R.string.GRP_LAST_MEASURE_TYPE_SELECTED), "defaultStorageConfiguration")

		var dataType : GraphDataType = GraphDataType.Unknown()

		// The data type is looked up by home id, then holder id, then data type name; a miss at
		// any step, or no stored type, leaves GraphDataType.Unknown().
		if (lastMeasureTypeSelected != null) {
			val home = inputsManager.getInputs().graphHomes.firstOrNull {it.id == lastHomeIdSelected}
			val measureHolder = home?.graphMeasureHolders?.firstOrNull {it.id == lastModuleIdSelected}
			val dataTypes = measureHolder?.dataTypes
			val persistedDataType: GraphDataType =
				dataTypes?.firstOrNull {it.name == lastMeasureTypeSelected} ?: GraphDataType.Unknown()
			dataType = persistedDataType
		}

		graphSelection = GraphSelection (
			homeId = lastHomeIdSelected,
			measureHolder = GraphSelection.MeasureHolder(dataType = dataType ,id = lastModuleIdSelected),
			isRoom = InputsUtils.isRoomInInputs(inputsManager.getInputs(),lastModuleIdSelected)
		)

		// The worker gets the home first and the selection second, the same order selectHome uses.
		measuresWorker.selectHome(lastHomeIdSelected)
        measuresWorker.setSelection(graphSelection)
    }

	override fun onActivityAttached (activity: Activity) {
		// The pinch tutorial toast shows only while the "eTutoFirstUseZoomPinch" key is missing,
		// and the "true" written afterwards keeps it from showing again.
		if (storageManager.getSharedStorage().getValue("eTutoFirstUseZoomPinch", "dordatix_telephone_storage_key") === null) {
			val toast = Toast(activity.applicationContext)
			toast.setGravity(Gravity.CENTER, 0, 0)
			val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			val custom_view = inflater.inflate(R.layout.grp_pinch_toast, activity.findViewById<ViewGroup>(R.id.graph_view_tutorial_toast_layout))
			toast.duration = Toast.LENGTH_LONG
			toast.setView(custom_view)
			toast.show()
			storageManager.getSharedStorage().putValue("eTutoFirstUseZoomPinch", true.toString(), "dordatix_telephone_storage_key")
		}
	}

	override fun detachActivity(activity: AbstractGraphActivity?) {
		// graphView is cleared only when it is the activity being detached, so a view set by
		// another activity stays; the measure cache and pending requests are cleared either way.
		if (graphView === activity) {
			graphView = null
		}
		cachedMeasures.clear()
		measureRequests.clear()
	}

    /**
     * Selects another home: the measure holder of the previous home no longer applies, and the
     * choice is stored so the next attach restores it.
     */
    override fun selectHome(homeId: String) {
        // The new selection carries only the home id, and measure holder and isRoom take
        // GraphSelection's defaults.
        graphSelection = GraphSelection(homeId = homeId)
        storageManager.getSharedStorage()
            .putValue(context.getString(R.string.GRP_LAST_HOME_ID_SELECTED), homeId, "defaultStorageConfiguration")
        measuresWorker.selectHome(homeId)
        measuresWorker.setSelection(graphSelection)
    }

    /**
     * Updates the selection for the given type and measure holder
     * and requests the matching measures
     */
    override fun selectType(type: GraphDataType, moduleId: String?) {
        // Without a selected home, nothing changes and no request is made.
        if (graphSelection.homeId == null) {
            return
        }

        onTypeSelected(type, moduleId)

        // onTypeSelected can replace graphSelection, so homeId and measureHolder are read after
        // that call and only isRoom is recomputed for moduleId.
        val selection = graphSelection
        graphSelection = GraphSelection(
            selection.homeId,
            selection.measureHolder,
            InputsUtils.isRoomInInputs(inputsManager.getInputs(), moduleId)
        )

        // The worker gets the new selection even when the scale lookup below fails and the request
        // is skipped.
        measuresWorker.setSelection(graphSelection)

        val stackingMode = utils.getStackingMode(settings, type)
        // Stacking mode 0 and any unlisted value use the line scale, 1 uses the bars scale and 2
        // the piled bars scale, always at index 0.
        val scaleValue = when (stackingMode) {
            0 -> bridge.scaleGetStringForLineScaleIndex(0)
            1 -> bridge.scaleGetStringForBarsScaleIndex(0)
            2 -> bridge.scaleGetStringForPiledBarsScaleIndex(0)
            else -> bridge.scaleGetStringForLineScaleIndex(0)
        }

        val scale = MeasureScale.fromValue(scaleValue)

        if (scale === null) {
            Logger.warning("Could not get the measure scale for the following measure type: $type")
            return
        }

        val isModuleSelected = settings.getConfig(type).performRequestOnModuleInRoom

        // For a room, the request targets the room's module that measures this type
        var moduleInRoomId: String? = null
        if (isModuleSelected) {
            // The holder is searched across every home, not only the selected one, and the first
            // id match wins.
            val allMeasureHolders = inputsManager.getInputs().graphHomes.flatMap { it.graphMeasureHolders }
            val selectedMeasureHolder = allMeasureHolders.firstOrNull { it.id == moduleId }

            if (selectedMeasureHolder is GraphRoom) {
                // Example: a room with modules A and B where only B lists this type sends
                // GraphRequestIds(roomId, B's id); when no module matches, or the holder is a
                // GraphModule, only moduleId is sent.
                moduleInRoomId = selectedMeasureHolder.modules.firstOrNull { it.dataTypes.contains(type) }?.id
            }
        }

        val ids = if (moduleInRoomId != null) {
            GraphRequestIds(moduleId, moduleInRoomId)
        } else {
            GraphRequestIds(moduleId)
        }

        measuresWorker.requestMeasures(type, ids, scale)
    }
}
