/*
 * Routes view callbacks to the activity. Most go straight to its interactor, close finishes the
 * activity, and postToUi reveals the graph layout that setupViews hid.
 */
package com.dordatix.graph.view

import android.view.View
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.input.GraphDataType

internal class ActivityViewListener(@JvmField val activity: AbstractGraphActivity) : AbstractGraphView.Listener {

    override val selection: GraphSelection?
        get() = activity.interactor.selection

    /**
     * May be called off the main thread, since the visibility change is posted through
     * runOnUiThread.
     */
    override fun postToUi() {
        activity.runOnUiThread {
            activity.graphLayout.visibility = View.VISIBLE
        }
    }

    override fun requestHomes() {
        activity.interactor.onActivityAttached(activity)
    }

    override fun reset() {
        activity.interactor.refresh()
    }

    override fun prepareData() {
        activity.interactor.loadGraph()
    }

    /**
     * Wind arrow icons are refreshed on the renderer before the interactor switches type.
     */
    override fun onMeasureSelected(measureType: GraphDataType, homeId: String) {
        activity.skiaRenderer.updateWindArrowIcons()
        activity.interactor.selectType(measureType, homeId)
    }

    override fun requestMeasures(homeId: String, requests: ArrayList<MeasureRequest>) {
        activity.interactor.requestMeasures(homeId, requests)
    }

    override fun onHomeSelected(homeId: String) {
        activity.interactor.selectHome(homeId)
    }

    override fun close() {
        activity.finish()
    }
}
