package com.dordatix.graph.renderer.manager

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.utils.GraphCommonUtils

class GraphicsManager(
    val screenManager: ScreenManager,
    utils: GraphCommonUtils,
    val nativeGraphBridge: NativeGraphBridge
) {
    var scale = 0f
    var viewportWidth = 0
    var viewportHeight = 0
    var offsetX = 0
    var offsetY = 0
    var maxPoints = 0
    var lastIndex = 0
    var frameDelay = 6424
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var graphSettings: GraphSettings
}
