/*
 * Builds the graph view by inflating its layout into itself and then binding the progress wheel,
 * surface view and action bar that the abstract parent declares. The surface gets a handler that
 * wraps this view, and the wheel starts hidden.
 */
package com.dordatix.graph.opengl.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.graph.opengl.GLSurfaceListener
import com.dordatix.graph.view.AbstractGraphView
import com.dordatix.graph.view.SurfaceViewContract
import com.dordatix.zallevex.R

class GraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AbstractGraphView(context, attrs, defStyleAttr) {

    override lateinit var progressWheel: ProgressBar
    override lateinit var surfaceViewContract: SurfaceViewContract
    override lateinit var graphActionBarView: GraphActionBarView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as root adds the layout's children here, so this must come
        // before the three lookups below, which search those children.
        inflater.inflate(R.layout.grp_view_graph, this)
        progressWheel = findViewById(R.id.graph_progress_wheel)
        surfaceViewContract = findViewById(R.id.graph_view)
        graphActionBarView = findViewById(R.id.graph_action_bar)

        surfaceViewContract.setViewHandler(GraphViewHandler(this))
        progressWheel.visibility = View.INVISIBLE

        (surfaceViewContract as GLSurfaceView).setGLSurfaceListener(object : GLSurfaceListener {})
    }

}
