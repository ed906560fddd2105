/*
 * Visualization checks. isAllPiledBar is also true for an empty set, and isBar and isPiledBar read
 * only a measure's configured type, without the type-set fallbacks that getStackingMode adds.
 */
package com.dordatix.graph.utils

import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphVisualizationType

fun Set<GraphVisualizationType>.isAllPiledBar() = all { it == GraphVisualizationType.PiledBar }

fun GraphSettings.isBar(measureType: GraphDataType): Boolean {
    return getConfig(measureType).visualizationType == GraphVisualizationType.Bar
}

fun GraphSettings.isPiledBar(measureType: GraphDataType): Boolean {
    return getConfig(measureType).visualizationType == GraphVisualizationType.PiledBar
}
