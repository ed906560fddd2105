/*
 * Drives line and fill series on the native side. It stores current and previous measures, vertex
 * and index buffers, and the primary and secondary data types, and pushes colours to the bridge.
 * updateColors maps the main, primary and secondary types to colour slots and copies the primary
 * and secondary colours into the cursor manager, so the cursor matches the lines. It also
 * recolours the vertical scale. Both fade animations get do-nothing end listeners at construction.
 */
package com.dordatix.graph.renderer.subrenderer

import android.content.Context
import android.graphics.Color
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.VerticalScaleManager
import com.dordatix.graph.animation.AnimationListener
import com.dordatix.graph.animation.FadeLineAnimation
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.utils.GraphCommonUtils
import com.dordatix.graph.utils.GraphUtils
import com.dordatix.zallevex.R
import java.nio.FloatBuffer
import java.nio.IntBuffer

class LinesRenderer(
    val settings: GraphSettings,
    val context: Context,
    val lineFadeAnimation: FadeLineAnimation,
    val fillFadeAnimation: FadeLineAnimation,
    val bridge: NativeGraphBridge,
    val cursorManager: CursorManager,
    iconRenderer: IconRenderer,
    val commonUtils: GraphCommonUtils,
    utils: GraphUtils
) {
    var vertexCount = 0
    var previousMeasures: Array<GraphMeasureWithTimestamp>? = null
    var currentMeasures: Array<GraphMeasureWithTimestamp>? = null
    var lineVertices: FloatBuffer? = null
    var fillVertices: FloatBuffer? = null
    var lineIndices: IntBuffer? = null
    var fillIndices: IntBuffer? = null
    var outlineIndices: IntBuffer? = null
    /**
     * Index buffer read after outlineIndices when that one is null; cleared whenever the outline
     * is taken from the bar or line indices.
     */
    var secondaryIndices: IntBuffer? = null
    var pointIndices: IntBuffer? = null
    var primaryType: GraphDataType = GraphDataType.Unknown()
    var secondaryType: GraphDataType = GraphDataType.Unknown()
    var listener: SubRendererListener? = null
    /**
     * Starts grey; updateColors replaces this colour with the main data type's colour.
     */
    val scaleManager = VerticalScaleManager().apply {
        color = context.resources.getColor(R.color.grp_grey_650)
    }
    /**
     * Six flags, all false until set.
     */
    val enabledSeries = BooleanArray(6) { false }

    /**
     * Both fade listeners do nothing when the fade ends, so the animations trigger no redraw from here.
     */
    init {
        lineFadeAnimation.listener = object : AnimationListener {
            override fun onAnimationFinished() {
            }
        }
        fillFadeAnimation.listener = object : AnimationListener {
            override fun onAnimationFinished() {
            }
        }
    }

    /**
     * Channels are scaled from 0–255 to 0–1 and alpha is dropped; 0xFF8040C0 gives red 128/255 ≈
     * 0.502, green 64/255 ≈ 0.251 and blue 192/255 ≈ 0.753.
     */
    fun applyColor(color: Int, index: Int) {
        val red = Color.red(color) / 255.0f
        val green = Color.green(color) / 255.0f
        val blue = Color.blue(color) / 255.0f
        bridge.viewPropertiesSetLineColor(red, green, blue, index)
    }

    /**
     * primaryType and secondaryType must be set before calling, because their colours are read
     * here; with the defaults, both use the colour for GraphDataType.Unknown.
     */
    fun updateColors(graphDataType: GraphDataType) {
        val mainColor = settings.getColor(context, graphDataType)
        // Slots 0 and 1 take the main colour, 2 and 4 the primary colour, and 3 and 5 the
        // secondary colour.
        applyColor(mainColor, 0)
        applyColor(mainColor, 1)

        val primaryColor = settings.getColor(context, primaryType)
        cursorManager.primaryColor = primaryColor
        applyColor(primaryColor, 2)
        applyColor(primaryColor, 4)

        val secondaryColor = settings.getColor(context, secondaryType)
        cursorManager.secondaryColor = secondaryColor
        applyColor(secondaryColor, 3)
        applyColor(secondaryColor, 5)

        // Repeats the mainColor lookup for the scale.
        val scaleColor = settings.getColor(context, graphDataType)
        scaleManager.color = scaleColor

    }

}
