/*
 * Keeps the graph view's zoom and timestamp in the hosting activity's shared storage and drives
 * its background colour and fade through a message handler. It finds that activity by walking the
 * context's wrapper chain. Reads fall back to defaults when there is no activity, when nothing is
 * stored, or when a value is out of range or stale. The nested handler reaches the manager through
 * surfaceView.manager and changes its alpha and listener, so listener must be assigned before
 * messages 3784 or 597 are handled.
 */
package com.dordatix.graph.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.VelocityTracker

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.animation.InertiaAnimation
import com.dordatix.graph.opengl.view.GLSurfaceView
import com.dordatix.graph.renderer.GraphRenderer
import com.dordatix.graph.renderer.TouchHandler
import com.dordatix.graph.utils.ScreenUtils
import com.dordatix.logger.Logger

import java.util.Date

class SurfaceViewManager(val context: Context, val graphBridge: NativeGraphBridge) {

    init {
        Logger.info("MAX MEMORY: ${Runtime.getRuntime().maxMemory()}")
    }

    lateinit var renderer: GraphRenderer
    lateinit var touchHandler: TouchHandler
    var rendererHandler: GraphRendererHandler? = null
    var handler: Handler? = null
    lateinit var inertiaAnimation: InertiaAnimation
    val velocityTracker: VelocityTracker = VelocityTracker.obtain()

    var timestamp: Long = 0
    /**
     * Background alpha in the range 0 to 255, set to 255 by message 3784 and lowered by 20 for
     * each 597 step.
     */
    var alpha: Int = 0

    /**
     * Surface view whose background the handler recolours and fades; it is lateinit, so reading it
     * before it is assigned throws.
     */
    lateinit var listener: GLSurfaceView

    /**
     * Follows baseContext through each ContextWrapper until it reaches an Activity, and returns
     * null once the chain ends at a context that is not a wrapper. The first Activity found is
     * cast to AbstractGraphActivity, so any other Activity type makes the cast throw.
     */
    fun getActivity(): AbstractGraphActivity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context as AbstractGraphActivity
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Returns 0.005 when nothing is stored. A stored value that is not finite, above 1 or below
     * graphBridge.scaleGetMinimumZoom() is replaced by 0.005, which is also written back. A stored string
     * that does not parse as a float throws.
     */
    fun getStoredZoom(): Float {
        var storedZoom: Float
        if (getActivity() == null) {
            Logger.warn("Could not get the activity in GraphGLRenderer")
            storedZoom = 0f
        } else {
            val lastZoom = getActivity()!!.storageManager.getSharedStorage()
                .getValue("GLSURFACEVIEW_STORAGE_KEY_ZOOM", "dordatix_telephone_storage_key")
            // -999 marks a missing stored value
            storedZoom = if (lastZoom == null) {
                Logger.info("retrieve last zoom: (none)")
                -999f
            } else {
                Logger.info("retrieve last zoom: (" + lastZoom!!.toFloat() + ")")
                lastZoom!!.toFloat()
            }
        }
        // The missing-value marker becomes the 0.005 default here, so the default still goes
        // through the range check below.
        if (storedZoom == -999f) {
            storedZoom = 0.005f
        }
        return when {
            // Example: a stored "1.5" is above 1, so 0.005 is written back and returned.
            storedZoom.isInfinite() || storedZoom.isNaN() || storedZoom > 1.0f || storedZoom < graphBridge.scaleGetMinimumZoom() -> {
                storeZoom(0.005f)
                Logger.warn("INVALID ZOOM in Storage, reinitializing")
                0.005f
            }
            else -> storedZoom
        }
    }

    /**
     * Stores the zoom's toString form under the key that getStoredZoom reads; with no activity it
     * only logs.
     */
    fun storeZoom(zoom: Float) {
        if (getActivity() == null) {
            Logger.warn("Could not get the activity in GraphGLRenderer")
            return
        }
        Logger.info("storing current zoom: ($zoom)")
        getActivity()?.storageManager?.getSharedStorage()?.putTelephoneStorageValue("GLSURFACEVIEW_STORAGE_KEY_ZOOM", zoom.toString())
    }

    /**
     * Returns Unix seconds. The stored timestamp is used only if its store time is no later than
     * now and at most 3600 seconds earlier; otherwise the current time is returned. A stored
     * string that is not numeric makes toLong throw.
     */
    fun getStoredTimestamp(): Long {
        var storedTimestamp: Long
        if (getActivity() == null) {
            Logger.warn("Could not get the activity in GraphGLRenderer")
            // Zero is returned as is, because only -999 triggers the current-time fallback below.
            storedTimestamp = 0
        } else {
            val timestampStr = getActivity()!!.storageManager.getSharedStorage().getValue("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", "dordatix_telephone_storage_key")
            val loadTime = getActivity()!!.storageManager.getSharedStorage().getValue("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", "dordatix_telephone_storage_key")
            // -999 marks a missing or unusable stored value; a stored timestamp is only reused within an hour
            storedTimestamp = if (timestampStr == null || loadTime == null) {
                Logger.info("retrieve last timestamp: (none)... nothing stored")
                -999
            } else if (Date().time / 1000 < loadTime.toLong()) {
                Logger.info("retrieve last timestamp: (none)... stored sometime in the future")
                -999
            } else if (Date().time / 1000 - loadTime.toLong() > 3600L) {
                Logger.info("retrieve last timestamp: (none)... too long since storage")
                -999
            } else {
                Logger.info("retrieve last timestamp: (" + timestampStr!!.toLong() + ")")
                timestampStr!!.toLong()
            }
        }
        if (storedTimestamp == -999L) {
            storedTimestamp = Date().time / 1000
        }
        return storedTimestamp
    }


    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so messages run
     * on that thread and are dispatched by their what code.
     */
    class GraphRendererHandler(val surfaceView: GLSurfaceView, val context: Context) : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // On tablets this makes the background opaque white and resets alpha to 255, so a
                // later fade starts from full. On other devices the message does nothing.
                3784 -> if (ScreenUtils.isTablet(context)) {
                    surfaceView.manager.listener.setBackgroundColor(Color.WHITE)
                    surfaceView.manager.alpha = 255
                    if (ScreenUtils.isTablet(context)) {
                        surfaceView.manager.handler?.sendEmptyMessage(21504)
                    }
                    surfaceView.manager.handler?.sendEmptyMessage(45771)
                }
                // Forwards to the manager's handler, then starts the fade by posting 597 to this
                // handler.
                3785 -> {
                    if (ScreenUtils.isTablet(context)) {
                        surfaceView.manager.handler?.sendEmptyMessage(21505)
                    }
                    surfaceView.manager.let {
                        it.handler?.sendEmptyMessage(45770)
                        sendEmptyMessage(597)
                    }
                }
                // fades the loading background out step by step
                597 -> with(surfaceView.manager) {
                    // Example: from 255 the fade goes 235, 215 and so on down to 15, then is
                    // clamped to 0 on the 13th step. The next 597 message sees 0 and stops the
                    // chain.
                    if (alpha > 0) {
                        alpha -= 20
                        alpha = if (alpha < 0) 0 else alpha
                        listener.background.alpha = alpha
                        // Each step is rescheduled through the manager's rendererHandler after one
                        // animation frame delay, and the non-null assertion throws if
                        // rendererHandler is unset.
                        rendererHandler!!.sendEmptyMessageDelayed(597, ValueAnimator.getFrameDelay())
                    }
                }
                3786 -> {
                    surfaceView.manager.handler?.sendEmptyMessage(4257)
                }
                else -> Logger.warn("unknown message ${msg.what}")
            }
        }
    }
}
