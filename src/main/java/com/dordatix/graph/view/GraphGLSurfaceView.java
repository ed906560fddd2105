/*
 * Turns touch input into native graph moves. One finger pans horizontally and can end in a
 * velocity-driven inertia fling, while two fingers run a pinch through the touch handler. It saves
 * the center timestamp and zoom in the host activity's storage, then reads them back with an age
 * limit and range checks to decide where and how far the graph starts. Surface callbacks resize
 * the renderer, and on destruction the view saves its state and feeds it back into the renderer. A
 * nested handler fades a white overlay out frame by frame and relays numbered messages to the
 * external viewHandler. renderer and touchHandler are not set here and must be assigned before any
 * touch or surface callback arrives.
 */
package com.dordatix.graph.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;

import com.dordatix.graph.GraphActivity;
import com.dordatix.graph.surface.GLSurfaceListener;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.graph.surface.GraphTouchHandler;
import com.dordatix.graph.surface.animation.InertiaAnimation;
import com.dordatix.graph.surface.renderer.GraphRenderer;
import com.dordatix.graph.utils.ScreenUtils;
import com.dordatix.logger.Logger;

import java.util.Date;

import inertia.FrictionConfig;

public class GraphGLSurfaceView extends android.opengl.GLSurfaceView {
    // ===========================================================
    // Constants
    // ===========================================================
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
    // ===========================================================
    // Fields
    // ===========================================================

    public GraphRenderer renderer;
    public DisplayMetrics displayMetrics;
    public GLSurfaceListener glSurfaceListener;
    /**
     * Event time of the last pointer-up within a pinch. It is reset to 0 on the final up, and it
     * blocks a fling that starts within 150 ms of that pointer-up.
     */
    public long lastTouchTime;
    /**
     * Optional receiver of numbered notifications. Every send is skipped while it is null.
     */
    public Handler viewHandler;
    public InertiaAnimation inertiaAnimation;

    public Handler rendererHandler;
    public GraphTouchHandler touchHandler;
    public VelocityTracker velocityTracker;
    /**
     * Alpha of the background overlay, in the range 0 to 255. It is set to 255 whenever a white
     * background is applied, and the fade handler counts it down.
     */
    public int overlayAlpha;


    // ===========================================================
    // Constructors
    // ===========================================================

    public GraphGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Runtime.getRuntime().maxMemory();
        // A single tracker is obtained once and reused for every gesture on this view.
        velocityTracker = VelocityTracker.obtain();
        InertiaAnimation inertiaAnimation = new InertiaAnimation(new FrictionConfig(19));
        this.inertiaAnimation = inertiaAnimation;
        // Created on the constructing thread, so its messages and the fade steps run on that
        // thread's looper.
        rendererHandler = new GraphRendererHandler(this);
    }


    // ===========================================================
    // Methods
    // ===========================================================


    private void saveZoom(float zoom) {
        GraphActivity activity = getActivity();
        if (activity == null) {
            Logger.warn("Could not get the activity in GraphGLRenderer");
            return;
        }

        activity.storageManager.getStorage().put("GLSURFACEVIEW_STORAGE_KEY_ZOOM", String.valueOf(zoom));
    }

    /**
     * Unwraps the ContextWrapper chain down to the first Activity and returns null if none is
     * found. That Activity is cast to GraphActivity, so a host of any other type throws.
     */
    private GraphActivity getActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity) {
                return (GraphActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();

        }

        return null;
    }

    /**
     * Saves the center timestamp together with the current time in seconds, which is used later to
     * judge how old the saved timestamp is. It then saves the native X scale as the zoom.
     */
    public void saveViewState() {
        renderer.getClass();
        long timestamp = GraphLibraryBridge.nativeScaleGetTimestampAtCenter();
        GraphActivity activity = getActivity();
        if (activity == null) {
            Logger.warn("Could not get the activity in GraphGLSurfaceView");
        } else {
            activity.storageManager.getStorage().put("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", String.valueOf(timestamp));
            activity.storageManager.getStorage().put("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", String.valueOf(new Date().getTime() / 1000));
        }
        renderer.getClass();
        saveZoom(GraphLibraryBridge.nativeViewGetScaleX());
    }

    /**
     * A -999 sentinel means the stored value is missing, stale or dated in the future, and the
     * result is then the current epoch second. For example, a value stored at second 1000 and read
     * at second 4700 is 3700 seconds old, above the 3600 limit, so the current second is returned.
     * A stored value that does not parse as a number throws NumberFormatException.
     */
    public long getStartTimestamp() {
        long startTimestamp = 0L;
        GraphActivity activity = getActivity();
        if (activity == null) {
            Logger.warn("Could not get the activity in GraphGLRenderer");
        } else {
            String timestamp = activity.storageManager.getStorage().get("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP");
            String timestampStoreTime = activity.storageManager.getStorage().get("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME");
            // a stored timestamp is only reused for one hour
            if (timestamp == null || timestampStoreTime == null || new Date().getTime() / 1000 < Long.parseLong(timestampStoreTime) || new Date().getTime() / 1000 - Long.parseLong(timestampStoreTime) > 3600L)
                startTimestamp = -999L;
            else {
                Long.parseLong(timestamp);
                startTimestamp = Long.parseLong(timestamp);
            }

        }
        if (startTimestamp == -999L)
        {
            return new Date().getTime() / 1000;

        }
        return startTimestamp;
    }

    /**
     * A missing value defaults to 0.005. Any value that is infinite, NaN, above 1 or below the
     * native minimum zoom is replaced by 0.005, and that replacement is written back to storage.
     * For example, a stored "2.0" becomes 0.005. Without an activity the value stays at 0 and
     * passes only if the native minimum allows it.
     */
    public float getStartZoom() {
        float storedZoom = 0;
        GraphActivity activity = getActivity();
        if (activity == null) {
            Logger.warn("Could not get the activity in GraphGLRenderer");
        } else {
            String str = activity.storageManager.getStorage().get("GLSURFACEVIEW_STORAGE_KEY_ZOOM");
            if (str == null)
                storedZoom = -999.0f;
            else {
                Float.parseFloat(str);
                storedZoom = Float.parseFloat(str);
            }
        }
        float zoom = storedZoom;
        if (storedZoom == -999.0f)
            zoom = 0.005f;
        if (Float.isInfinite(zoom) || Float.isNaN(zoom) || zoom > 1.0f || zoom < GraphLibraryBridge.nativeScaleGetMinimumZoom()) {
            saveZoom(0.005f);
            Logger.warn("INVALID ZOOM in Storage, reinitializing");
            zoom = 0.005f;
        }
        return zoom;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Y is locked only while this event is handled, so any move processed here pans
        // horizontally. The lock is released at the end of the method.
        touchHandler.lockAxisY = true;
        // Masking with 0xFF removes the pointer index bits, leaving the plain action code.
        switch (event.getAction() & 0xFF) {
            case MotionEvent.ACTION_DOWN:
                if (viewHandler != null) {
                    // The same 855 message is sent on every new pointer-down and when the surface
                    // is destroyed.
                    viewHandler.sendEmptyMessage(855);
                }
                // pinchEnabled marks a one-finger drag in progress. A down event that arrives
                // while a drag is already active is ignored.
                if (!touchHandler.pinchEnabled) {
                    inertiaAnimation.stop();
                    touchHandler.lastX = event.getX(0);
                    touchHandler.lastY = event.getY(0);
                    touchHandler.pinchEnabled = true;
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchHandler.pinchEnabled) {
                    touchHandler.pinchEnabled = false;
                    velocityTracker.addMovement(event);
                    // 1000 gives velocity in pixels per second, which is passed as the fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000);
                    // fling only when no gravity pulls the view and the last pointer lift is not too recent
                    if (GraphLibraryBridge.nativeScaleGetPositionGravity() < 1e-06F && GraphLibraryBridge.nativeScaleGetPositionGravity() > -1e-06F && event.getEventTime() - lastTouchTime > 150L) {
                        inertiaAnimation.startInertia(velocityTracker.getXVelocity());
                    }
                    lastTouchTime = 0L;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // pivotSet marks an active two-finger pinch. If a move arrives with only one
                // pointer left, the pinch is dropped.
                if (touchHandler.pivotSet) {
                    if (event.getPointerCount() > 1) {
                        touchHandler.updatePinch(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    } else {
                        touchHandler.pivotSet = false;
                    }
                } else if (touchHandler.pinchEnabled) {
                    if (event.getPointerCount() > 0) {
                        float x = event.getX(0);
                        float y = event.getY(0);
                        float dx = x - touchHandler.lastX;
                        float dy = !touchHandler.lockAxisY ? y - touchHandler.lastY : 0.0F;
                        touchHandler.lastX = x;
                        touchHandler.lastY = y;
                        // The native transform receives the finger's offset since the last event,
                        // and lastX/lastY are advanced so the next move uses a fresh offset.
                        GraphLibraryBridge.nativeTransformTranslate(dx, dy);
                        velocityTracker.addMovement(event);
                    } else {
                        touchHandler.pinchEnabled = false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (viewHandler != null) {
                    viewHandler.sendEmptyMessage(855);
                }
                // A pinch starts only if none is active. Any running inertia is stopped first so
                // it does not fight the pinch.
                if (!touchHandler.pivotSet) {
                    inertiaAnimation.stop();
                    touchHandler.beginPinch(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastTouchTime = event.getEventTime();
                if (touchHandler.pivotSet) {
                    // With three or more pointers, the pinch restarts on two that remain. A lift
                    // at index 0 uses pointers 1 and 2, a lift at 1 uses 0 and 2, and a lift at
                    // any higher index uses 0 and 1.
                    if (event.getPointerCount() > 2) {
                        // restart the pinch with the two pointers still down
                        int firstPointer;
                        int secondPointer = 2;
                        if (event.getActionIndex() == 0) {
                            firstPointer = 1;
                        } else {
                            if (event.getActionIndex() != 1) {
                                secondPointer = 1;
                            }
                            firstPointer = 0;
                        }
                        touchHandler.beginPinch(event.getX(firstPointer), event.getY(firstPointer), event.getX(secondPointer), event.getY(secondPointer));
                    } else {
                        // With two pointers, the pinch ends and a one-finger drag continues from
                        // the pointer that stays down.
                        touchHandler.pivotSet = false;
                        int remainingPointer = event.getActionIndex() == 0 ? 1 : 0;
                        touchHandler.lastX = event.getX(remainingPointer);
                        touchHandler.lastY = event.getY(remainingPointer);
                        touchHandler.pinchEnabled = true;
                    }
                }
                break;
        }
        touchHandler.lockAxisY = false;
        // A render is requested after every event, whether or not the event changed anything.
        requestRender();
        return true;
    }

    public void setGLSurfaceListener(GLSurfaceListener glSurfaceListener) { this.glSurfaceListener = glSurfaceListener; }

    public void setViewHandler(Handler viewHandler) { this.viewHandler = viewHandler; }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);

        // Portrait gets an opaque white background (color -1) and a full overlay alpha. Landscape
        // leaves both as they are here.
        if (!ScreenUtils.isLandscape(getContext()))
        {
            setBackgroundColor(-1);
            overlayAlpha = 255;


        }
        // Resizing waits until the renderer reports that its surface exists.
        if (renderer.surfaceCreated)
            renderer.resizeSurface(width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        super.surfaceCreated(holder);
        if (this.glSurfaceListener != null) {
            this.glSurfaceListener.getClass();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        // The state is saved before it is read back. Because of that ordering, the store time is
        // fresh and the renderer restarts from the center and zoom that were just saved.
        super.surfaceDestroyed(holder);
        if (this.viewHandler != null) {
            this.viewHandler.sendEmptyMessage(855);
        }
        saveViewState();
        this.renderer.baseTimestamp = getStartTimestamp();
        this.renderer.scaleFactor = getStartZoom();
    }

    /**
     * Dispatches on message.what. The 597 message steps the overlay fade, and the other codes set
     * up the overlay or forward codes to viewHandler.
     */
    public static class GraphRendererHandler
            extends Handler {
        public GraphGLSurfaceView surfaceView;

        public GraphRendererHandler(GraphGLSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        @Override
        public final void handleMessage(Message message) {
            // In landscape this applies the white background at full alpha, then forwards 21504
            // and 45771 when viewHandler exists. In portrait it does nothing.
            if (message.what == 3784) {
                if (ScreenUtils.isLandscape(this.surfaceView.getContext()))
                {
                    GraphGLSurfaceView surfaceView = this.surfaceView;
                    surfaceView.setBackgroundColor(-1);
                    surfaceView.overlayAlpha = 255;
                    if (ScreenUtils.isLandscape(this.surfaceView.getContext())) {
                        if (this.surfaceView.viewHandler != null){
                            this.surfaceView.viewHandler.sendEmptyMessage(21504);

                        }
                    }
                    if (this.surfaceView.viewHandler != null)
                    {
                        this.surfaceView.viewHandler.sendEmptyMessage(45771);

                    }
                }
            } else if (message.what == 3785)
            {
                if (ScreenUtils.isLandscape(this.surfaceView.getContext())) {
                    Handler handler = this.surfaceView.viewHandler;
                    if (handler != null)
                        handler.sendEmptyMessage(21505);
                }
            Handler tempHandler = this.surfaceView.viewHandler;
            if (tempHandler != null)
            {
            tempHandler.sendEmptyMessage(45770);
            }
                this.sendEmptyMessage(597);

            }
            else if (message.what == 597) {
                // fade the overlay out step by step
                GraphGLSurfaceView localGraphGLSurfaceView = this.surfaceView;
                // Each step lowers alpha by 20, clamped at 0, and applies it to the background,
                // which must have been set before. The step repeats one frame later until alpha
                // reaches 0. From 255 this takes 13 steps: 255, 235 and so on down to 15, then 0.
                int alpha = localGraphGLSurfaceView.overlayAlpha;
                if (alpha > 0)
                {
                    localGraphGLSurfaceView.overlayAlpha = (alpha - 20);
                    if (localGraphGLSurfaceView.overlayAlpha < 0)
                        localGraphGLSurfaceView.overlayAlpha = 0;
                    localGraphGLSurfaceView.getBackground().setAlpha(localGraphGLSurfaceView.overlayAlpha);

                   localGraphGLSurfaceView.rendererHandler.sendEmptyMessageDelayed(597, ValueAnimator.getFrameDelay());
                }
            }
            else if (message.what == 3786)
            {
                Handler tempHandler = this.surfaceView.viewHandler;
                if (tempHandler != null)
                {
                    // Code 3786 is only relayed to viewHandler as 4257.
                    tempHandler.sendEmptyMessage(4257);

                }

            } else if (message.what == 3787)

        this.surfaceView.queueEvent((Runnable) message.obj);
    }
}
}
