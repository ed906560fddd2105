/*
 * GLSurfaceView that turns touch input into pan and zoom of a natively managed graph, reads the
 * start time and zoom from shared preferences, and fades a white background out through handler
 * messages. onTouchEvent drives GraphTouchHandler for one-finger drags and two-finger pinches,
 * calling the native bridge and requesting a render after every event. GraphRendererHandler reacts
 * to integer message codes by painting the background, forwarding codes to viewHandler, stepping
 * the fade or queueing runnables on the GL thread. viewHandler may be null and is checked before
 * each send; the VelocityTracker is recycled on detach and obtained again on attach.
 */
package com.dordatix.base.graph.gui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;
import android.view.WindowManager;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.animations.AnimationListener;
import com.dordatix.base.graph.gui.animations.InertiaAnimation;
import com.dordatix.base.graph.gui.opengles.GraphGLRenderer;
import com.dordatix.base.graph.gui.utils.GraphTouchHandler;
import com.dordatix.storage.impl.SharedStorageImpl;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.utils.tools.StringUtils;

import java.util.Date;
import java.util.Objects;

public class GraphGLSurfaceView extends GLSurfaceView {

    /**
     * Receives outgoing notification codes; it is set through setViewHandler and may be null.
     */
    public Handler viewHandler;
    /**
     * Created in the constructor; the fade step reposts itself here.
     */
    public Handler rendererHandler;

    /**
     * Opacity of the white background, 0 to 255: set to 255 when the background is painted and
     * lowered by 20 per fade step.
     */
    public int backgroundAlpha;
    public DisplayMetrics displayMetrics;

    /**
     * Gesture state; its lastX1/lastY1 also hold the one-finger drag position.
     */
    public GraphTouchHandler touchHandler;
    /**
     * Collects drag movements; it is null between detach and the next attach.
     */
    public VelocityTracker velocityTracker;
    /**
     * Time of the latest pointer-up, checked when the last finger lifts; reset to 0 after a drag
     * ends or on cancel.
     */
    public long lastEventTime;
    /**
     * Touch-down clears its active flag, and a lift with enough delay sets it.
     */
    public InertiaAnimation inertiaAnimation;

    public GraphGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Runtime.getRuntime().maxMemory();

        // Real display metrics are read here so the touch slop scales with screen density.
        this.displayMetrics = new DisplayMetrics();

        ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE)) )
                .getDefaultDisplay().getMetrics(displayMetrics);

        UtilsScreen.isTablet(getContext());

        Objects.toString(this.displayMetrics);

        // Must follow the metrics read, since the handler computes its slop from density at
        // construction.
        this.touchHandler = new GraphTouchHandler(this.displayMetrics);
        this.velocityTracker = VelocityTracker.obtain();

        this.inertiaAnimation = new InertiaAnimation(new AnimationListener() { });

        // The base Handler constructor binds to the looper of the thread creating the view and
        // fails if that thread has none.
        this.rendererHandler = new GraphRendererHandler(this);
    }

    /**
     * Returns the stored start time in seconds if it and its store time exist and the store time
     * is neither in the future nor more than 3600 s old; otherwise it returns the current time.
     * Example: stored at 10000 and now 12000 is an age of 2000, so the stored value is used; at
     * 14000 it falls back to now. A stored string that is not a number makes Long.parseLong throw.
     */
    public long getStartTimestamp() {

        long startDate = -999;

        SharedStorageImpl storage = BaseGuiApp.getAppMgr().storageManager.getSharedStorage();
        String sSaveDate = null;
        if (!StringUtils.isEmpty("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP")
                && !StringUtils.isEmpty("dordatix_telephone_storage_key")) {
            sSaveDate = storage.context.getSharedPreferences("dordatix_telephone_storage_key", Context.MODE_PRIVATE)
                    .getString("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", null);
        }

        SharedStorageImpl timeStorage = BaseGuiApp.getAppMgr().storageManager.getSharedStorage();
        String sSaveDateTime = null;
        if (!StringUtils.isEmpty("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME")
                && !StringUtils.isEmpty("dordatix_telephone_storage_key")) {
            sSaveDateTime = timeStorage.context.getSharedPreferences("dordatix_telephone_storage_key", Context.MODE_PRIVATE)
                    .getString("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", null);
        }

        // A store time later than the current time rejects the saved value.
        if ((sSaveDate != null) && (sSaveDateTime != null) &&
                ((new Date().getTime() / 1000) >= Long.parseLong(sSaveDateTime))) {

            if ((new Date().getTime() / 1000 - Long.parseLong(sSaveDateTime)) <= 3600) {
                startDate = Long.parseLong(sSaveDate);
            }
        }

        // -999 means nothing usable was found, so the current time in seconds is used.
        if (startDate == -999) {
            startDate = new Date().getTime() / 1000;
        }

        return startDate;
    }

    /**
     * Reads the saved zoom, defaulting to 0.005 when it is absent. Any value that is infinite,
     * NaN, above 1 or below the native minimum becomes 0.005 and is written back. Example: a saved
     * "2.5" is above 1.0 and is reset. NaN fails every comparison, so the explicit isNaN check is
     * needed.
     */
    public float getStartZoom() {
        float startZoom = -999;

        SharedStorageImpl storage = BaseGuiApp.getAppMgr().storageManager.getSharedStorage();
        String sSaveZoom = null;
        if (!StringUtils.isEmpty("GLSURFACEVIEW_STORAGE_KEY_ZOOM")
                && !StringUtils.isEmpty("dordatix_telephone_storage_key")) {
            sSaveZoom = storage.context.getSharedPreferences("dordatix_telephone_storage_key", Context.MODE_PRIVATE)
                    .getString("GLSURFACEVIEW_STORAGE_KEY_ZOOM", null);
        }

        if (sSaveZoom != null) {
            startZoom = Float.parseFloat(sSaveZoom);
        }

        if (startZoom == -999) {
            startZoom = 0.005f;
        }

        if ((Float.isInfinite(startZoom) == true) || (Float.isNaN(startZoom) == true) ||
                (startZoom > 1.0f) || 
                (startZoom < GraphLibraryBridge.nativeScaleGetMinimumZoom())) {

            startZoom = 0.005f;

            BaseGuiApp.getAppMgr().storageManager.getSharedStorage().putValue(
                    "GLSURFACEVIEW_STORAGE_KEY_ZOOM", String.valueOf(startZoom),
                    "dordatix_telephone_storage_key");
        }

        return startZoom;
    }

    public void setGLSurfaceListener(GLSurfaceListener listener) { }

    public GraphGLRenderer getRenderer() {
        return null;
    }

    /**
     * Dispatches on the masked action, so extra fingers arrive as pointer-down and pointer-up
     * cases. horizontalOnly is set for the duration of this method, so its pans and pinches act on
     * x only. Every event requests a render and is consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.touchHandler.horizontalOnly = true;

        // ACTION_MASK strips the pointer index bits, so a second finger going down arrives as
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN : {

                Handler handler = this.viewHandler;
                if (handler != null) {
                    // Code 855 also goes out when the surface is destroyed.
                    handler.sendEmptyMessage(855);
                }

                // A new drag stops any inertia, takes pointer 0 as its origin and starts velocity
                // tracking.
                if (this.touchHandler.dragging == false) {

                    boolean wasAnimated = this.inertiaAnimation.active;
                    this.inertiaAnimation.active = false;
                    if (wasAnimated) {
                        // the listener must be set once an animation was running
                        this.inertiaAnimation.listener.getClass();
                    }

                    this.touchHandler.lastX1 = event.getX(0);
                    this.touchHandler.lastY1 = event.getY(0);
                    this.touchHandler.dragging = true;
                    this.velocityTracker.addMovement(event);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN : {

                Handler handler = this.viewHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(855);
                }

                // A second finger stops inertia and starts a pinch from pointers 0 and 1; further
                // fingers are ignored while a pinch runs.
                if (this.touchHandler.pinching == false) {

                    boolean wasAnimated = this.inertiaAnimation.active;
                    this.inertiaAnimation.active = false;
                    if (wasAnimated) {
                        // the listener must be set once an animation was running
                        this.inertiaAnimation.listener.getClass();
                    }

                    this.touchHandler.beginPinch(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            }

            case MotionEvent.ACTION_MOVE : {
                // While pinching, a move with fewer than two pointers ends the pinch instead of
                // scaling.
                if (this.touchHandler.pinching == true) {
                    if(event.getPointerCount() > 1) {
                        this.touchHandler.onPinchMove(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    } else {
                        this.touchHandler.pinching = false;
                    }
                }
                else {
                    // A drag pans by the change since the last event, e.g. lastX1 200 and a new x
                    // of 215 give 15; with horizontalOnly set, dy stays 0 but lastY1 is still
                    // updated.
                    if(this.touchHandler.dragging == true) {
                        if (event.getPointerCount() > 0) {

                            GraphTouchHandler touchHandler = this.touchHandler;
                            float x = event.getX(0);
                            float y = event.getY(0);

                            float dx = x - touchHandler.lastX1;
                            touchHandler.lastX1 = x;

                            float dy = 0.0f;
                            if (touchHandler.horizontalOnly == false) {
                                dy = y - touchHandler.lastY1;
                            }
                            touchHandler.lastY1 = y;

                            GraphLibraryBridge.nativeTransformTranslate(dx, dy);
                            this.velocityTracker.addMovement(event);
                        } else {
                            this.touchHandler.dragging = false;
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP : {
                // ACTION_UP requires more than 150 ms since this time before it starts inertia.
                this.lastEventTime = event.getEventTime();

                if (this.touchHandler.pinching == true) {
                    // With three or more pointers, the pinch restarts from the two of indices 0 to
                    // 2 that are not lifting; lifting index 1 re-pinches with 0 and 2.
                    if(event.getPointerCount() > 2) {

                        int actionIndexA = 0;
                        int actionIndexB = 0;

                        if (event.getActionIndex() == 0) {
                            actionIndexA = 1;
                            actionIndexB = 2;
                        } else if (event.getActionIndex() == 1) {
                            actionIndexA = 0;
                            actionIndexB = 2;
                        } else {
                            actionIndexA = 0;
                            actionIndexB = 1;
                        }

                        this.touchHandler.beginPinch(event.getX(actionIndexA), event.getY(actionIndexA),
                                event.getX(actionIndexB), event.getY(actionIndexB));
                    } else {
                        // Down to one finger: the pinch becomes a drag from the remaining pointer,
                        // index 1 if index 0 lifted, otherwise index 0.
                        this.touchHandler.pinching = false;

                        int actionIndex = 0;
                        if (event.getActionIndex() == 0) {
                            actionIndex = 1;
                        }

                        GraphTouchHandler touchHandler = this.touchHandler;
                        float x = event.getX(actionIndex);
                        float y = event.getY(actionIndex);

                        touchHandler.lastX1 = x;
                        touchHandler.lastY1 = y;

                        // Starting from the remaining finger's position keeps the next move from
                        // jumping.
                        touchHandler.dragging = true;
                    }
                 }
                 break;
            }

            case MotionEvent.ACTION_UP : {
                // The final lift ends a drag; computeCurrentVelocity(1000) gives pixels per
                // second.
                if (this.touchHandler.dragging == true) {
                    this.touchHandler.dragging = false;
                    this.velocityTracker.addMovement(event);
                    this.velocityTracker.computeCurrentVelocity(1000);

                    // Inertia can start only when the native position gravity is within 1e-6 of
                    // zero and the last pointer-up was over 150 ms ago; after a plain drag
                    // lastEventTime is 0, so the gap is large.
                    if (GraphLibraryBridge.nativeScaleGetPositionGravity() < 1E-6f &&
                            GraphLibraryBridge.nativeScaleGetPositionGravity() > -1E-6f) {
                        if (event.getEventTime() - this.lastEventTime > 150) {

                            InertiaAnimation inertiaAnim = this.inertiaAnimation;

                            this.velocityTracker.getXVelocity();

                            inertiaAnim.active = true;

                            GraphLibraryBridge.nativeViewGetWidth();
                            GraphLibraryBridge.nativeViewGetHeight();
                        }
                    }
                    // Reset so the next gesture's timing starts fresh.
                    this.lastEventTime = 0;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL : {
                // Cancel drops both gestures and clears the velocity samples, so a later fling
                // does not reuse them.
                this.touchHandler.dragging = false;
                this.touchHandler.pinching = false;
                this.velocityTracker.clear();
                this.lastEventTime = 0;
                break;
            }
        }

        // Cleared so horizontal-only mode does not carry over outside touch handling.
        this.touchHandler.horizontalOnly = false;
        this.requestRender();
        return true;
    }

    /**
     * Passing null stops all outgoing codes.
     */
    public void setViewHandler(Handler handler) {
        this.viewHandler = handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Obtains the tracker again after a detach recycled it, so a reattached view can track.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.velocityTracker != null) {
            // Nulled after recycling so the released tracker is not used again.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Holds a strong reference to its view and dispatches on msg.what codes.
     */
    public static class GraphRendererHandler extends Handler {

        public GraphGLSurfaceView surfaceView;

        public GraphRendererHandler(GraphGLSurfaceView view) {
            this.surfaceView = view;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Code 3784 on tablets paints the background white at full opacity, then forwards
            // 21504 and 45771.
            if (msg.what == 3784) {

                if (UtilsScreen.isTablet(this.surfaceView.getContext())) {
                    this.surfaceView.setBackgroundColor(Color.WHITE);
                    this.surfaceView.backgroundAlpha = 255;

                    if (UtilsScreen.isTablet(this.surfaceView.getContext())) {
                        Handler handler = this.surfaceView.viewHandler;
                        if (handler != null) {
                            handler.sendEmptyMessage(21504);
                        }
                    }

                    Handler handler = this.surfaceView.viewHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(45771);
                    }
                }

            } else if (msg.what == 3785) {

                // Code 3785 forwards 21505 on tablets and 45770 on any device, then starts the
                // fade by sending 597 to this handler.
                if (UtilsScreen.isTablet(this.surfaceView.getContext())) {
                    Handler handler = this.surfaceView.viewHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(21505);
                    }
                }

                Handler handler = this.surfaceView.viewHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(45770);
                }

                this.sendEmptyMessage(597);

            } else if (msg.what == 597) {

                // Fades the background out step by step
                if (this.surfaceView.backgroundAlpha > 0) {
                    // From 255 the fade takes 13 steps: 12 steps reach 15, then the 13th is
                    // clamped to 0 and the guard stops the loop.
                    this.surfaceView.backgroundAlpha -= 20;

                    if (this.surfaceView.backgroundAlpha < 0) {
                        this.surfaceView.backgroundAlpha = 0;
                    }

                    this.surfaceView.getBackground().setAlpha(this.surfaceView.backgroundAlpha);

                    // Reposts after one animation frame delay until alpha reaches 0.
                    this.surfaceView.rendererHandler.sendEmptyMessageDelayed(597, ValueAnimator.getFrameDelay());
                }

            } else if (msg.what == 3786) {

                Handler handler = this.surfaceView.viewHandler;
                if (handler != null) {
                    // Code 3786 only forwards 4257.
                    handler.sendEmptyMessage(4257);
                }
            }
            else if (msg.what == 3787) {

                // Code 3787 carries a Runnable in msg.obj and runs it on the GL thread; any other
                // obj type throws ClassCastException.
                this.surfaceView.queueEvent((Runnable) msg.obj);
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);

        // On phones, each surface size change paints the background white at full opacity, ready
        // to fade; tablets get this through code 3784.
        if (UtilsScreen.isTablet(getContext()) == false) {
            setBackgroundColor(Color.WHITE);
            this.backgroundAlpha = 255;
        }
    }

    @Override
    /* SurfaceHolder.Callback */
    public final void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    /* SurfaceHolder.Callback */
    public final void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

        Handler handler = this.viewHandler;
        if (handler != null) {
            // Notifies the view handler with 855, the same code sent on touch-down.
            handler.sendEmptyMessage(855);
        }

        // the base view has no renderer to release
    }

}
