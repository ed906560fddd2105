package com.dordatix.graph.view

import android.view.View
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.input.GraphDataType

/**
 * Forwards view events to the activity's interactor and renderer, or finishes the activity.
 */
internal class ActivityViewListener(@JvmField val activity: AbstractGraphActivity) : AbstractGraphView.Listener {

    override val selection: GraphSelection?
        get() = activity.getInteractor().selection

    /**
     * runOnUiThread runs the change in place when already on the UI thread, else posts it there.
     */
    override fun postToUi() {
        activity.runOnUiThread {
            activity.graphLayout.visibility = View.VISIBLE
        }
    }

    override fun requestHomes() {
        activity.getInteractor().onActivityAttached(activity)
    }

    override fun reset() {
        activity.getInteractor().refresh()
    }

    override fun prepareData() {
        activity.getInteractor().loadGraph()
    }

    override fun onMeasureSelected(measureType: GraphDataType, homeId: String) {
        // Wind arrow icons are updated before the interactor switches type.
        activity.getRenderer().updateWindArrowIcons()
        activity.getInteractor().selectType(measureType, homeId)
    }

    override fun requestMeasures(homeId: String, requests: ArrayList<MeasureRequest>) {
        activity.getInteractor().requestMeasures(homeId, requests)
    }

    override fun onHomeSelected(homeId: String) {
        activity.getInteractor().selectHome(homeId)
    }

    override fun close() {
        activity.finish()
    }
}
