/*
 * Full-screen Android activity that hosts a GraphView inside a FrameLayout and links it to an
 * injected GraphContract.Interactor through a GraphActivity$2 listener. onCreate builds the view,
 * and on devices that ScreenUtils does not report as tablets it may request landscape and sets up
 * an orientation listener that can close the screen. onResume attaches the interactor, prepares
 * and restarts the graph, and hands the intent's homeId to the interactor; onPause disables the
 * orientation listener and detaches. loadGraphData uses a mode code to reset the graph, reload
 * measures around the centre, or clear indicators.
 */
package com.dordatix.graph;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.graph.surface.renderer.GraphGLRenderer;
import com.dordatix.graph.surface.renderer.GraphRenderer;
import com.dordatix.graph.utils.GraphCommonUtils;
import com.dordatix.graph.utils.ScreenUtils;
import com.dordatix.graph.view.GraphGLSurfaceView;
import com.dordatix.graph.view.GraphView;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.dordatix.storage.StorageManager;

public class GraphActivity extends Hilt_GraphActivity implements GraphContract.View {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Expected to be supplied through injectActivity, which Hilt_GraphActivity.onCreate calls
     * before this class's onCreate body runs; onResume uses it without a null check.
     */
    public GraphContract.Interactor interactor;
    public FrameLayout mGraphLayout;
    public GraphView mGraphView;
    public OrientationEventListener mOrientationListener;
    /**
     * Starts FALSE. Once it is TRUE, an upright orientation reading with system auto-rotate on
     * finishes the activity.
     */
    public Boolean mPortraitRequested = Boolean.FALSE;
    public GraphRenderer mRenderer;
    public StorageManager storageManager;

    /**
     * Mode i chooses the action: 1 reloads measures for room str around the current centre, 2
     * clears the indicators, and 0 or any other value resets the graph. For example, i = 1 sets
     * the renderer's measure type and room, records j as the oldest measure timestamp and requests
     * the blob range at the centre.
     */
    public final void loadGraphData(String str, int i, long j) {
        GraphView graphView = this.mGraphView;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    graphView.graphSurface.resetGraph();
                } else {
                    GraphGLSurfaceView graphGLSurfaceView = graphView.graphSurface;
                    GraphGLRenderer graphGLRenderer = graphGLSurfaceView.renderer;
                    graphGLRenderer.getClass();
                    GraphLibraryBridge.nativeDataClearNoDataIndicators();
                    GraphLibraryBridge.nativeDataClearNoNetworkIndicators();
                    GraphLibraryBridge.nativeDataClearProgressIndicators();
                    // After all three indicator kinds are cleared, the no-data indicator is placed
                    // at the current centre timestamp with index 0, and glue mode is turned off.
                    graphGLRenderer.setNoDataIndicatorPosition(0, GraphLibraryBridge.nativeScaleGetTimestampAtCenter());
                    GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
                }
            } else {
                GraphDataType selectedMeasureType = graphView.actionBar.getSelectedMeasureType();
                // With no measure type selected in the action bar, mode 1 does nothing.
                if (selectedMeasureType != null) {
                    GraphGLSurfaceView graphGLSurfaceView2 = graphView.graphSurface;
                    MeasureType a2 = selectedMeasureType.getMeasureType();
                    GraphRenderer graphRenderer = graphGLSurfaceView2.renderer;
                    graphRenderer.setMeasureType(a2);
                    graphRenderer.roomId = str;
                    GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
                    GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(j);
                    // The centre blob index is the centre timestamp divided by the current blob
                    // resolution, truncated to int; a centre of 7,250 with resolution 1,000 gives
                    // index 7.
                    graphRenderer.centerBlobIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
                    graphRenderer.lastScaleIndex2 = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();
                    // The selected blob's time range gives the request bounds, and
                    // timeCenterChanged then tells the renderer that the centre moved.
                    Pair<Long, Long> f = GraphCommonUtils.getBlobTimeRange(graphRenderer.centerBlobIndex);
                    graphRenderer.requestMeasures(graphRenderer.selectedMeasureType, (Long) f.first, (Long) f.second);
                    graphRenderer.timeCenterChanged = true;
                }
            }
        } else {
            graphView.graphSurface.resetGraph();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any value of the orientation extra other than 1, including the default -1 when the extra
        // is missing, marks portrait as already requested.
        if (getIntent().getIntExtra("orientation", -1) != 1) {
            this.mPortraitRequested = Boolean.TRUE;
        }
        if (!ScreenUtils.isTablet(this)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation >= 359 && orientation <= 360 || orientation >= 0 && orientation <= 1 || orientation >= 179 && orientation <= 181) {
                // Value 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, which allows either landscape
                // direction.
                setRequestedOrientation(6);
            }
        }
        if (!ScreenUtils.isTablet(getApplicationContext())) {
            // The listener is created only on non-tablets, so on tablets mOrientationListener
            // stays null and onPause and onResume skip it.
            this.mOrientationListener = new OrientationEventListener(this, 0) {
                @Override
                public final void onOrientationChanged(int i) {
                    GraphActivity graphActivity = GraphActivity.this;
                    int i2 = GraphActivity.DEFAULT_INDEX;
                    graphActivity.getClass();
                    // Device held upright (close to 0 or 180 degrees)
                    boolean upright = i >= 359 && i <= 360 || i >= 0 && i <= 1 || i >= 179 && i <= 181;
                    if (!upright) {
                        GraphActivity.this.getClass();
                        // A sideways reading within one degree of 90 or 270 sets the flag if it is
                        // not already set.
                        if ((i >= 89 && i <= 91 || i >= 269 && i <= 271) && !GraphActivity.this.mPortraitRequested.booleanValue()) {
                            GraphActivity.this.mPortraitRequested = Boolean.TRUE;
                        }
                    }
                    // Finishing needs all three conditions: an upright reading, the flag set, and
                    // the system auto-rotate setting equal to 1 (0 if absent). For example,
                    // turning from 90 to 0 degrees with auto-rotate on closes the screen.
                    if (upright && GraphActivity.this.mPortraitRequested.booleanValue()
                            && Settings.System.getInt(GraphActivity.this.getContentResolver(), "accelerometer_rotation", 0) == 1) {
                        GraphActivity.this.finish();
                    }
                }
            };
        }
        setContentView((int) R.layout.grp_activity_graph);
        this.mGraphLayout = (FrameLayout) findViewById(R.id.graph_layout);
        if (!ScreenUtils.isTablet(getApplicationContext())) {
            if (!ScreenUtils.isTablet(getApplicationContext())) {
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, and 1028 combines
                // SYSTEM_UI_FLAG_FULLSCREEN (4) with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024), so
                // the status bar is hidden and the layout extends beneath it.
                getWindow().setFlags(1024, 1024);
                getWindow().getDecorView().setSystemUiVisibility(1028);
            }
        }
        GraphView graphView = new GraphView(this, null);
        this.mGraphView = graphView;
        this.mGraphLayout.addView(graphView);
        // Visibility 4 is View.INVISIBLE, so the graph layout is added but hidden at this point.
        this.mGraphLayout.setVisibility(4);
        // onResume later casts the view's listener back to GraphActivity$2, so it must stay of
        // that class.
        this.mGraphView.setListener(new GraphActivity$2(this));
        this.mGraphView.configureRenderer(this.mRenderer);
    }

    @Override
    public final void onPause() {
        super.onPause();
        OrientationEventListener orientationEventListener = this.mOrientationListener;
        if (orientationEventListener != null) {
            // Disabling stops sensor callbacks while the activity is paused.
            orientationEventListener.disable();
        }
        GraphContract.Interactor graphInteractor = this.interactor;
        if (graphInteractor != null) {
            // Detaching here pairs with attachView in onResume, so the interactor holds this view
            // only while the activity is resumed.
            graphInteractor.detachView(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        OrientationEventListener orientationEventListener = this.mOrientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
        // The attach happens before the homeId check, so a missing homeId leaves the interactor
        // attached but the graph unprepared.
        this.interactor.attachView(this);
        String stringExtra = getIntent().getStringExtra("homeId");
        if (stringExtra == null) {
            Logger.error("GraphActivity: homeId must not be null");
            return;
        }
        GraphView graphView = this.mGraphView;
        GraphView.Listener listener = graphView.listener;
        if (listener != null) {
            ((GraphActivity$2) listener).prepareGraph();
        }
        // The pending flag is set on every resume, but renderer.restart() runs only once the
        // renderer reports isCreated.
        graphView.readyPending = true;
        GraphGLSurfaceView graphSurface = graphView.graphSurface;
        Logger.debug("restartGraph, isCreated:" + graphSurface.renderer.isCreated);
        GraphRenderer renderer = graphSurface.renderer;
        if (renderer.isCreated) {
            renderer.restart();
        }
        GraphView.Listener listener2 = graphView.listener;
        // The intent's homeId becomes the measure holder, and load-finished is then signalled,
        // both through the view's listener.
        if (listener2 != null) {
            ((GraphActivity$2) listener2).onMeasureHolderChanged(stringExtra);
            ((GraphActivity$2) graphView.listener).onLoadFinished();
        }
    }
}
