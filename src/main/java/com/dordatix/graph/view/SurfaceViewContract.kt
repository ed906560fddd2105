/*
 * Operations the graph view calls on its drawing surface. Setup gives it a renderer and listener,
 * the activity pushes measures and the time zone, and load, refresh, reset, empty state and
 * selection clearing drive what it shows.
 */
package com.dordatix.graph.view

import android.os.Handler
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.renderer.GraphRenderer
import java.util.TimeZone

interface SurfaceViewContract {

    fun setViewHandler(handler: Handler?)

    fun setRenderer(graphRenderer: GraphRenderer)

    fun setSurfaceListener(surfaceViewListener: SetupGlSurfaceViewListener)

    fun setTimeZone(timeZone: TimeZone)

    fun setMeasures(measures: Set<GraphMeasures>)

    fun resetView()

    fun refresh()

    fun loadMeasure(homeId: String, measureType: GraphDataType, originTimestamp: Long)

    fun showEmptyState()

    fun clearSelection()
}
