/*
 * Serves measure requests for a view with no activity and no storage manager. attachView sets the
 * view, starts the measure listener and gives the worker an empty GraphSelection. requestMeasures
 * first points the worker at the home that holds the measure holder, then lets the base class
 * handle the request.
 */
package com.dordatix.graph

import android.content.Context
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.storage.CacheStorage
import com.dordatix.measures.MeasuresManager

class GraphMeasuresInteractor(
    context: Context,
    val worker: GraphMeasuresWorker,
    val inputsManager: GraphInputsManager,
    settings: GraphSettings,
    storage: CacheStorage,
    manager: MeasuresManager
) : BaseGraphInteractor(
    context = context,
    storageManager = null,
    measuresWorker = worker,
    inputsManager = inputsManager,
    settings = settings,
    cacheStorage = storage,
    measuresManager = manager
), GraphMeasuresContract.Interactor {

	override fun attachView(view: BaseGraphContract.View?) {
		graphView = view

		initGraphMeasureListener()
		// Each attach resets the selection to its defaults and drops any earlier one.
		graphSelection = GraphSelection()

		worker.setSelection(graphSelection)
	}

	/**
	 * The measures are asked of the home that holds the measure holder (none when no home does).
	 */
	override fun requestMeasures(measureHolderId: String, requests: ArrayList<MeasureRequest>) {
		worker.selectHome(inputsManager.inputs.graphHomes.firstOrNull { home ->
			home.graphMeasureHolders.any { it.id == measureHolderId } }?.id)
		super.requestMeasures(measureHolderId, requests)
	}

}
