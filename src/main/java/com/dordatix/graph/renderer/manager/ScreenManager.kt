/*
 * Holds the screen scale, width, height and graph graphics that the indicator and axis managers
 * read; graphGraphics must be set before they use it.
 */
package com.dordatix.graph.renderer.manager

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphGraphics

class ScreenManager(val nativeGraphBridge: NativeGraphBridge) {
    var scale = 0f
    var width = 0
    var height = 0
    lateinit var graphGraphics: GraphGraphics
}
