/*
 * Hosts a graph screen built from an inflated layout: a custom GL surface that draws measures, an
 * action bar for choosing a home and a measure, and a progress wheel. configureRenderer resets a
 * GraphRenderer's state and attaches it to the surface. On its first call it also wires the
 * renderer's callbacks back into the view. Once the surface reports a finished render and the
 * action bar has a selection, notifyMeasureSelected clears the native indicators and asks the host
 * Listener for data. Renderer requests for measures become GraphRequestIds keyed by the selected
 * room and, for energy requests, that room's first module, while a Handler created with the view
 * relays surface messages that request loading or show and hide the progress wheel.
 */
package com.dordatix.graph.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.dordatix.graph.GraphHomeListAdapter;
import com.dordatix.graph.models.GraphCursor;
import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.models.GraphRequestIds;
import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.models.input.GraphModule;
import com.dordatix.graph.models.input.GraphRoom;
import com.dordatix.graph.surface.GLSurfaceListener;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.graph.surface.GraphTouchHandler;
import com.dordatix.graph.surface.VerticalScaleManager;
import com.dordatix.graph.surface.animation.FadeBarsAnimation;
import com.dordatix.graph.surface.animation.FadeLineAnimation;
import com.dordatix.graph.surface.animation.FadeSurfaceAnimation;
import com.dordatix.graph.surface.animation.FadeTopIconsAnimation;
import com.dordatix.graph.surface.animation.ScaleAnimation;
import com.dordatix.graph.surface.animation.TranslateAnimation;
import com.dordatix.graph.surface.models.GraphGraphics;
import com.dordatix.graph.surface.renderer.GraphGLRenderer;
import com.dordatix.graph.surface.renderer.GraphRenderer;
import com.dordatix.graph.utils.FontUtils;
import com.dordatix.graph.utils.ScreenUtils;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import fading.FadeAnimationCallback;
import rendering.RendererAnimationCallback;

/**
 * configureRenderer must run before the surface can draw, and notifyMeasureSelected does nothing
 * until a completed render sets surfaceReady.
 */
public class GraphView extends LinearLayout {

    public static final int DEFAULT_FLAG = 0;

    public GLSurfaceView graphSurface;
    public GraphActionBarView actionBar;
    public ProgressBar progressWheel;

    /**
     * Set on the first configureRenderer call; together with the renderer's listener it decides
     * whether the callbacks are linked again.
     */
    public boolean rendererConfigured;
    /**
     * Becomes true on a completed render and is never cleared in this class; notifyMeasureSelected
     * returns without effect while it is false.
     */
    public boolean surfaceReady;
    /**
     * When true, the next completed render fires Listener.onReady once and then clears this flag.
     */
    public boolean readyPending;
    public Listener listener;

    /**
     * Every call site in this class checks for a null listener first, so before setListener the
     * view still works but notifies no one.
     */
    public interface Listener {
        void onLoadRequested();
        void onReady();
        void onMeasureSelected(MeasureType type, String measureHolderId);
        void onMeasureHolderChanged(String measureHolderId);
        /**
         * Called once for each renderer request that survives the room lookup; the scale index and
         * both timestamps are passed through from the request unchanged.
         */
        void requestMeasures(
                GraphRequestIds requestId,
                MeasureType measureType,
                int scaleIndex,
                long startTimestamp,
                long endTimestamp);
        void onNoData();
        void onLoadFinished();
        GraphSelection getSelection();
    }

    public GraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root adds the layout's children to it directly, so the
        // findViewById calls below resolve inside this view.
        LayoutInflater.from(context).inflate(R.layout.grp_view_graph, this);

        // Find views
        progressWheel = (ProgressBar) findViewById(R.id.graph_progress_wheel);
        graphSurface = (GLSurfaceView) findViewById(R.id.graph_view);
        actionBar = (GraphActionBarView) findViewById(R.id.graph_action_bar);

        this.rendererConfigured = false;
        this.surfaceReady = false;
        this.readyPending = false;

        // Connect the surface and the progress wheel
        graphSurface.setViewHandler(new GraphViewHandler(this));
        graphSurface.setGLSurfaceListener(new GLSurfaceListener() {
        });

        // Hidden until the surface asks for it
        progressWheel.setVisibility(View.INVISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * An empty list is ignored entirely: the adapter keeps its previous items and the selector
     * keeps its current visibility.
     */
    public final void updateHomeList(ArrayList<GraphHomeListItem> list) {
        GraphActionBarView bar = this.actionBar;
        if (list.size() != 0) {
            GraphHomeListAdapter adapter = bar.homeListAdapter;
            // onItemsLoaded fires only when the adapter had no list before, so later updates
            // replace the items without that callback.
            boolean firstItems = adapter.items == null;
            adapter.items = list;
            GraphHomeListAdapter.Listener adapterListener = adapter.listener;
            if (adapterListener != null && firstItems) {
                adapterListener.onItemsLoaded(adapter);
            }
            // A single home needs no selector
            if (list.size() == 1) {
                // The selector is shown again when a later list has more than one home.
                bar.homeSelector.setVisibility(View.INVISIBLE);
            } else {
                bar.homeSelector.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches the renderer to the surface view and initializes the renderer state.
     * The listeners are linked on the first call and whenever a renderer without a listener is passed.
     */
    public final void configureRenderer(GraphRenderer renderer) {
        // Pass the final renderer to the surface view
        GLSurfaceView surface = this.graphSurface;
        // Metrics come from the default display of the window service and are reused below for the
        // graphics, density, line width and touch handler.
        surface.renderer = renderer;
        surface.displayMetrics = new DisplayMetrics();
        ((WindowManager) surface.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(surface.displayMetrics);
        DisplayMetrics metrics = surface.displayMetrics;
        Context context = surface.getContext();
        renderer.context = context;
        renderer.isTablet = ScreenUtils.isTablet(context);
        (renderer.verticalScaleManager = new VerticalScaleManager()).textColor = context.getResources().getColor(R.color.grp_grey_650);
        MeasureType type = MeasureType.Unknown;
        // The measure type starts as Unknown, and measureType, previousMeasureType and
        // displayedMeasureType all get that same value further down.
        renderer.setMeasureType(type);
        renderer.dateFormat = new SimpleDateFormat(context.getString(R.string.GRP_LOG_DATE_FORMAT), Locale.getDefault());

        // Text sizes depend on the device kind
        renderer.titleTextSize = GraphSettings.forDevice(renderer.settings.textSizes.getTitleSize(), renderer.isTablet);
        // Sizes are read from renderer.settings, so the renderer passed in must already have
        // settings with textSizes; each size is adjusted by the tablet flag.
        renderer.valueTextSize = GraphSettings.forDevice(renderer.settings.textSizes.getValueSize(), renderer.isTablet);
        GraphSettings.forDevice(renderer.settings.textSizes.getUnitSize(), renderer.isTablet);
        GraphSettings.forDevice(renderer.settings.textSizes.getDateSize(), renderer.isTablet);
        renderer.labelTextSize = GraphSettings.forDevice(renderer.settings.textSizes.getLabelSize(), renderer.isTablet);
        renderer.legendTextSize = GraphSettings.forDevice(renderer.settings.textSizes.getLegendSize(), renderer.isTablet);

        // Tablets get bitmapScale 2.0 and the tablet wind arrow drawables; other devices get 480 /
        // 160 = 3.0 and the standard drawables.
        if (renderer.isTablet) {
            int densityDpi = metrics.densityDpi;
            renderer.bitmapScale = 2.0F;
            renderer.windArrowType1Res = R.drawable.grp_tablet_wind_arrow_type_1;
            renderer.windArrowType2Res = R.drawable.grp_tablet_wind_arrow_type_2;
            renderer.windArrowType3Res = R.drawable.grp_tablet_wind_arrow_type_3;
        } else {
            int densityDpi = metrics.densityDpi;
            renderer.bitmapScale = 480 / 160.0F;
            renderer.windArrowType1Res = R.drawable.grp_wind_arrow_type_1;
            renderer.windArrowType2Res = R.drawable.grp_wind_arrow_type_2;
            renderer.windArrowType3Res = R.drawable.grp_wind_arrow_type_3;
        }
        renderer.measureType = type;
        renderer.previousMeasureType = type;
        renderer.displayedMeasureType = type;
        renderer.timeZone = TimeZone.getDefault();
        new ArrayList<>();
        new ArrayList<>();
        // GraphGraphics is built from the same metrics, and its lineColor and lineWidth feed the
        // fields set just after it.
        renderer.graphics = new GraphGraphics(context, metrics);
        renderer.density = metrics.density;
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        if (widthPixels > heightPixels) {
            int parity = widthPixels / 3 % 2;
        } else {
            int parity = heightPixels / 3 % 2;
        }
        renderer.touchActive = false;
        renderer.animating = false;
        renderer.measureCache = new HashMap<>();
        renderer.currentDate = new Date();
        GraphGraphics graphics = renderer.graphics;
        renderer.lineColor = graphics.lineColor;
        // The width is scaled by density and truncated: a lineWidth of 1.5 at density 3.0 gives
        // 4.5, stored as 4 pixels.
        renderer.lineWidthPx = (int) (graphics.lineWidth * renderer.density);
        // Starts at -1, which matches no index of the six-entry scaleLoaded array.
        renderer.selectedScaleIndex = -1;
        renderer.lines = new ArrayList<>();
        renderer.bars = new ArrayList<>();
        renderer.surfaces = new ArrayList<>();
        renderer.icons = new ArrayList<>();
        renderer.noDataRanges = new ArrayList<>();
        renderer.progressRanges = new ArrayList<>();
        renderer.needsLayout = false;
        renderer.hasData = false;
        renderer.lastRequestDate = new Date();
        renderer.pendingRequests = new ArrayList<>();
        // Java zero-fills a new boolean array, so all six flags start false.
        renderer.scaleLoaded = new boolean[6];

        // Fonts are loaded once and shared
        if (FontUtils.instance == null) {
            FontUtils.instance = new FontUtils();
        }
        FontUtils fontUtils = FontUtils.instance;
        // Each typeface is loaded from resources only while the shared FontUtils field is null;
        // once set, later renderers reuse the same Typeface objects.
        if (fontUtils.typeface == null) {
            fontUtils.typeface = ResourcesCompat.getFont(renderer.context, R.font.grp_proxima_nova_light);
        }
        renderer.lightTypeface = fontUtils.typeface;
        if (fontUtils.regularTypeface == null) {
            fontUtils.regularTypeface = ResourcesCompat.getFont(renderer.context, R.font.grp_proxima_nova_regular);
        }
        Typeface typeface = renderer.regularTypeface = fontUtils.regularTypeface;
        if (typeface == null) {
            fontUtils.regularTypeface = ResourcesCompat.getFont(renderer.context, R.font.grp_proxima_nova_regular);
        }
        // labelTypeface and regularTypeface both take the regular face held by FontUtils.
        renderer.labelTypeface = fontUtils.regularTypeface;

        // The scale and translate animations report through callbacks bound to this renderer, with
        // indices 0 and 1; each fade animation gets its own callback carrying a distinct integer.
        renderer.scaleAnimation = new ScaleAnimation(new RendererAnimationCallback(renderer, 0));
        renderer.translateAnimation = new TranslateAnimation(new RendererAnimationCallback(renderer, 1));
        renderer.fadeLineAnimation = new FadeLineAnimation(new FadeAnimationCallback(14));
        renderer.fadeSecondaryLineAnimation = new FadeLineAnimation(new FadeAnimationCallback(15));
        renderer.fadeSurfaceAnimation = new FadeSurfaceAnimation(new FadeAnimationCallback(16));
        renderer.fadeBarsAnimation = new FadeBarsAnimation(new FadeAnimationCallback(17));
        renderer.fadeTopIconsAnimation = new FadeTopIconsAnimation(new FadeAnimationCallback(18));

        // Built from the surface's metrics, which were filled at the top of this method.
        surface.touchHandler = new GraphTouchHandler(surface.displayMetrics);
        surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // The renderer must already be stored on the surface at this point, because setRenderer is
        // given that stored field.
        surface.setRenderer(surface.renderer);
        // Render continuously
        surface.setRenderMode(1);
        // The renderer receives the surface's own inertia animation, touch handler and handler, so
        // both sides share these objects; configured is set only after all of this is done.
        GraphGLRenderer glRenderer = surface.renderer;
        glRenderer.inertiaAnimation = surface.inertiaAnimation;
        glRenderer.touchHandler = surface.touchHandler;
        glRenderer.uiHandler = surface.rendererHandler;
        surface.configured = true;

        // Later calls still reset all renderer state above; listeners are linked again only when
        // the renderer has none.
        if (!rendererConfigured || renderer.listener == null) {
            // Listeners are linked once per renderer
            rendererConfigured = true;

            // Link listeners
            graphSurface.renderer.listener = new GraphRenderer.SurfaceViewListener() {

                @Override
                public void onRenderComplete() {
                    // Each completed render marks the surface ready and retries
                    // notifyMeasureSelected, so a selection made before the first render is picked
                    // up here.
                    surfaceReady = true;
                    GraphView.notifyMeasureSelected(GraphView.this);
                    if (readyPending && listener != null) {
                        readyPending = false;
                        listener.onReady();
                    }
                }

                @Override
                public void onCursorUpdated(GraphCursor cursor) {
                    // post queues setCursor on the main thread, so the action bar is changed from
                    // the UI thread whichever thread reports the cursor.
                    actionBar.cursorView.post(() -> actionBar.setCursor(cursor));
                }

                @Override
                public void onMeasuresRequested(ArrayList<GraphRenderer.MeasureRequest> requests, GraphSettings settings) {
                    // The room whose id matches the action bar's selected holder supplies the
                    // modules; with no match, the list stays empty.
                    String currentRoomId = actionBar.getSelectedMeasureHolderId();

                    List<GraphModule> currentModules = new ArrayList<GraphModule>();
                    for (GraphRoom room : settings.rooms) {
                        if (room.getId().equals(currentRoomId)) {
                            currentModules = room.getModules();
                            break;
                        }
                    }

                    // Nothing is requested when no holder is selected or no listener is set; the
                    // batch is dropped, not queued.
                    if (currentRoomId != null && listener != null) {
                        // Example: if the selected room r1 has modules m1 and m2, an energy
                        // request becomes GraphRequestIds(r1, m1) and any other request becomes
                        // GraphRequestIds(r1).
                        for (GraphRenderer.MeasureRequest request : requests) {
                            GraphRequestIds requestId;
                            if (request.energyFlag) {
                                // Energy requests need a module id, so with no modules that one
                                // request is skipped with a warning while the rest of the batch
                                // still goes out.
                                if (currentModules.isEmpty()) {
                                    Logger.warn("Could not request measures on the first module of the room");
                                    continue;
                                }
                                requestId = new GraphRequestIds(currentRoomId, currentModules.get(0).getId());
                            } else {
                                requestId = new GraphRequestIds(currentRoomId);
                            }

                            listener.requestMeasures(
                                    requestId,
                                    request.type,
                                    request.scaleIndex,
                                    request.startTime,
                                    request.endTime);
                        }
                    }
                }
            };
            // The action bar listener is installed in the same one-time block as the renderer
            // callbacks.
            actionBar.setListener(new GraphActionBarView.ActionBarListener() {
            });
        }
    }

    /**
     * Static, and called from the render callback with this view; it returns without effect until
     * the action bar is initialized, the surface has rendered, and both a holder id and a data
     * type are selected.
     */
    public static void notifyMeasureSelected(GraphView graphView) {
        String measureHolderId = graphView.actionBar.getSelectedMeasureHolderId();
        GraphDataType dataType = graphView.actionBar.getSelectedMeasureType();
        if (graphView.actionBar.initialized && graphView.surfaceReady && measureHolderId != null && dataType != null) {
            // The actionBar and the surface are ready, notify the selected measure holder to retrieve the new data
            MeasureType type = dataType.getMeasureType();
            // A Wind selection is passed on to the listener as WindStrength.
            if (type == MeasureType.Wind) {
                type = MeasureType.WindStrength;
            }
            GraphRenderer renderer = graphView.graphSurface.renderer;
            // Layout is prepared and all no-data, no-network and progress indicators are cleared
            // before a single progress indicator is placed at the timestamp now at the centre of
            // the scale.
            renderer.prepareLayout();
            GraphLibraryBridge.nativeDataClearNoDataIndicators();
            GraphLibraryBridge.nativeDataClearNoNetworkIndicators();
            GraphLibraryBridge.nativeDataClearProgressIndicators();
            renderer.setProgressIndicatorPosition(0, GraphLibraryBridge.nativeScaleGetTimestampAtCenter());

            // Notify
            if (graphView.listener != null) {
                // The listener hears of the new selection only after the renderer has been reset
                // for it.
                graphView.listener.onMeasureSelected(type, measureHolderId);
            }
        }
    }

    /**
     * Created in the GraphView constructor with the no-argument Handler constructor, so it handles
     * messages on the Looper of the thread that built the view; the surface receives it through
     * setViewHandler.
     */
    public static class GraphViewHandler extends Handler {
        public GraphView view;

        public GraphViewHandler(GraphView view) {
            this.view = view;
        }

        @Override
        public final void handleMessage(Message msg) {

            // Codes not listed are ignored; the load request reaches the host only when a listener
            // is set, while the progress wheel cases act on the view directly.
            switch (msg.what) {
                // Load requested
                case 4257:
                    if (view.listener != null) {
                        view.listener.onLoadRequested();
                    }
                    break;
                // Show the progress wheel
                case 21504:
                    view.progressWheel.setVisibility(View.VISIBLE);
                    break;
                // Hide the progress wheel
                case 21505:
                    view.progressWheel.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
