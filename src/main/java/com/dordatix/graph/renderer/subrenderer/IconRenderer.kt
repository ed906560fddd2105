/*
 * Turns drawable resources into textures for the three kinds of top icons and hands them to the
 * native bridge. drawIcon rasterises a drawable at its intrinsic size, scales it by screen width
 * and density with a cap, then uploads it to the texture slot picked by the icon's ordinal. The
 * buffers and counts hold icon geometry, and the fade animation gets a listener at construction
 * that ignores its end.
 */
package com.dordatix.graph.renderer.subrenderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.animation.AnimationListener
import com.dordatix.graph.animation.FadeTopIconsAnimation
import com.dordatix.graph.models.input.GraphPreferences
import com.dordatix.graph.utils.GraphUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

class IconRenderer(val fadeAnimation: FadeTopIconsAnimation, val bridge: NativeGraphBridge, utils: GraphUtils) {
    var positionBuffer: FloatBuffer? = null
    var texCoordBuffer: FloatBuffer? = null
    var colorBuffer: FloatBuffer? = null
    var indexBuffer: IntBuffer? = null
    var secondIndexBuffer: IntBuffer? = null
    var thirdIndexBuffer: IntBuffer? = null
    var vertexCount: Int = 0
    var indexCount: Int = 0
    var iconCount: Int = 0

    /**
     * Drawable resources of the three wind-arrow kinds, chosen for phone or tablet.
     */
    var firstArrowRes: Int = 0
    var secondArrowRes: Int = 0
    var thirdArrowRes: Int = 0

    /**
     * The fade listener does nothing when the fade ends, so the fade never triggers a redraw from
     * this class.
     */
    init {
        fadeAnimation.listener = object : AnimationListener {
            override fun onAnimationFinished() {
            }
        }
    }

    /**
     * The drawable is drawn onto a canvas that covers a bitmap of the drawable's intrinsic size,
     * so the whole drawable is rasterised.
     */
    fun drawIcon(context: Context, screenWidth: Float, density: Float, drawableId: Int, icon: GraphPreferences.GraphIcon) {
        val bitmap = ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                Canvas(bitmap).let { canvas ->
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }
        }

        // A resource that resolves to no drawable leaves every texture slot unchanged.
        if (bitmap == null) return

        // Size is the bitmap width as a fraction of the screen width, times density, times 1.5,
        // and never above 178; toInt later truncates the fraction.
        var width = ((bitmap.width / screenWidth) * density) * 1.5
        if (width > 178) width = 178.0
        var height = ((bitmap.height / screenWidth) * density) * 1.5
        if (height > 178) height = 178.0

        var res = Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)
        // Ordinals 0, 1 and 2 pick the first, second and third texture slot. Any other ordinal
        // throws NoWhenBranchMatchedException before the source bitmap is recycled.
        when (icon.ordinal) {
            0 -> {
                bridge.viewSetTopIconType1Texture(res.width, res.height, res)
            }
            1 -> {
                bridge.viewSetTopIconType2Texture(res.width, res.height, res)
            }
            2 -> {
                bridge.viewSetTopIconType3Texture(res.width, res.height, res)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the unscaled source is recycled here; the scaled bitmap is the one passed to the
        // bridge.
        bitmap.recycle()
    }
}
