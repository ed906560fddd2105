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
     * Drawable ids of the textures the renderer uploads when the surface changes: the bar
     * gradient, the piled bar bottom and top, the no-data and no-network markers and the progress
     * arrow, each picked for phone or tablet by the surface view.
     */
    var barTexture = 0
    var bottomTexture = 0
    var topTexture = 0
    var noDataIndicator = 0
    var noNetworkIndicator = 0
    var progressIndicator = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var graphSettings: GraphSettings
}
