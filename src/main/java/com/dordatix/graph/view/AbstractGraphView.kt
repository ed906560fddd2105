/*
 * Base graph view. setup hands the renderer to the surface contract and, on the first call only,
 * installs the surface and action bar listeners, which route events back through the Listener the
 * activity sets. notifyMeasureSelected gates measure loads coming from the action bar, and
 * GraphViewHandler turns messages into progress wheel and home request actions.
 */
package com.dordatix.graph.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.graph.models.GraphSelection
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.opengl.view.GraphView
import com.dordatix.graph.renderer.GraphRenderer

abstract class AbstractGraphView : LinearLayout {

    internal var listener: Listener? = null
    var initialized = false
    var loading = false
    var homeSelected = false

    abstract var graphActionBarView: GraphActionBarView
    abstract var progressWheel: ProgressBar
    abstract var surfaceViewContract: SurfaceViewContract

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The renderer is replaced on every call, but the initialized guard installs the listeners
     * only once.
     */
    fun setup(renderer: GraphRenderer) {
        surfaceViewContract.setRenderer(renderer)
        if (!initialized) {
            initialized = true
            surfaceViewContract.setSurfaceListener(SetupGlSurfaceViewListener(this))
            graphActionBarView.setListener(SetupActionBarListener(this))
        }
    }

    class GraphViewHandler(val genericGraphView: GraphView) : Handler() {

        /**
         * One message code hides the progress wheel, another shows it and a third asks the
         * listener for homes; other codes are ignored.
         */
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                21505 -> {
                    UNSET
                    genericGraphView.progressWheel.visibility = View.INVISIBLE
                }
                21504 -> {
                    UNSET
                    genericGraphView.progressWheel.visibility = View.VISIBLE
                }
                4257 -> {
                    genericGraphView.listener?.requestHomes()
                }
            }
        }
    }

    companion object {
        const val UNSET = 0

        @JvmStatic
        fun notifyMeasureSelected(view: AbstractGraphView) {
            val homeId = view.graphActionBarView.selectedMeasureHolderId
            var measureType = view.graphActionBarView.selectedMeasureType

            if (view.graphActionBarView.spinnerReady &&
                view.loading &&
                homeId != null &&
                measureType != null) {

                if (measureType is GraphDataType.Wind)
                    measureType = GraphDataType.WindStrength()

                view.surfaceViewContract.clearSelection()
                view.listener?.onMeasureSelected(measureType, homeId)
            }
        }
    }

    interface Listener {

        val selection: GraphSelection?

        fun requestHomes()

        fun reset()

        fun prepareData()

        fun onMeasureSelected(
            measureType: GraphDataType,
            homeId: String
        )

        fun requestMeasures(homeId: String, requests: ArrayList<MeasureRequest>)

        fun onHomeSelected(homeId: String)

        fun postToUi()

        fun close()
    }
}
